/*
 * An end-to-end run of app start. The backend listens on the port named in backend_url,
 * LaunchActivity is set up, and the test waits for notification id 30. Step counts are then posted
 * on the bus and checked: the first must appear in the shade, and later posts, after a cancel,
 * must leave it empty under an early repeat, power-save mode, or a running
 * NotifyTransplantActivity.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.obraren.step_obraren.StringLookup;
import com.obraren.tool.core.bus.BusManager;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.notify.NotifyTransplantActivity;
import com.quavafen.stepaward.module.notify.StepNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;

/**
 * The app's start, as Android would make it: the Application, then LaunchActivity, against the
 * backend stand-in on the port that the app's setting names, with the state file given as
 * -Dstate; a step count (-Dsteps) goes on the bus in place of the step counter. Prints what the
 * app posted to the notification shade.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Applies the RemoteViews of notification 30 to a fresh FrameLayout and reads the layout name
     * and the two texts, for example "layout layout_step_notification, step 1234, remain 5". It
     * returns "nothing" when id 30 has no notification.
     */
    private String shade() {
        Notification notification = shadowOf(manager).getNotification(30);
        if (notification == null) {
            return "nothing";
        }
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return "layout " + app.getResources().getResourceEntryName(notification.contentView.getLayoutId())
                + ", step " + ((TextView) view.findViewById(R.id.tv_step)).getText()
                + ", remain " + ((TextView) view.findViewById(R.id.tv_withdraw_count)).getText();
    }

    @Test
    public void startShowsTheNotificationAndFollowsTheSteps() throws Exception {
        String steps = System.getProperty("steps", "1234");
        // The port must match backend_url because the app's own start already set the client's
        // base URL from it, and Backend(int, String) does not rebuild the client.
        int port = Uri.parse(app.getString(R.string.backend_url)).getPort();
        String state = Files.readString(Paths.get(System.getProperty("state", "stubs/backend/state.json")));
        // Starts from empty preferences, as the later checks also do, so values saved by earlier
        // runs or posts do not carry over.
        SPUtils.getInstance().clear();
        try (Backend backend = new Backend(port, state)) {
            // setup takes the activity through create, start and resume, so its onCreate registers
            // for steps and requests the notification.
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
            Backend.idleUntil(() -> shadowOf(manager).getNotification(30) != null);
            System.out.println("started: " + shade());

            // Posts under the key that StringLookup.decrypt returns for this argument; the next
            // wait expects the posted text as the shade's step value.
            BusManager.post(StringLookup.decrypt(""), steps);
            // The trailing comma makes the match exact, so a posted "1234" is not satisfied by
            // "step 12345".
            Backend.idleUntil(() -> shade().contains("step " + steps + ","));
            System.out.println("steps: " + shade());

            // a second step count within five minutes fetches nothing
            StepNotification.INSTANCE.cancelNotification(app);
            BusManager.post(StringLookup.decrypt(""), "1");
            // The condition never holds, so this just runs the looper for the full 300 ms, which
            // gives any fetch time to post.
            Backend.idleFor(300, () -> false);
            // The shade was emptied just before, so "nothing" shows that this post led to no new
            // notification.
            assertEquals("nothing", shade());

            // Preferences are cleared again, so power-save mode is the only new condition for this
            // post.
            SPUtils.getInstance().clear();
            PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            shadowOf(power).setIsPowerSaveMode(true);
            BusManager.post(StringLookup.decrypt(""), "2");
            Backend.idleFor(300, () -> false);
            assertEquals("nothing", shade());
            // Turned off again so the next check depends only on NotifyTransplantActivity.
            shadowOf(power).setIsPowerSaveMode(false);

            SPUtils.getInstance().clear();
            // create only, without destroy, so NotifyTransplantActivity still reports running when
            // the next post arrives.
            ActivityController<NotifyTransplantActivity> close =
                    Robolectric.buildActivity(NotifyTransplantActivity.class).create();
            BusManager.post(StringLookup.decrypt(""), "3");
            Backend.idleFor(300, () -> false);
            assertEquals("nothing", shade());
            // Destroying clears NotifyTransplantActivity's running flag and ends LaunchActivity
            // before the backend closes.
            close.destroy();
            launch.destroy();
        }
    }
}
