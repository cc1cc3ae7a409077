/*
 * Robolectric tests of StepNotification against a local Backend, all reading notification id 30.
 * They check which layout the guide state and traffic mode select and the remain text, that
 * disabled notifications or a dead backend show nothing, that cancel and refreshAll fetch again,
 * and where each click type leads.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.ModeUtils;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StepNotificationTest {

    private Application app;

    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears stored preferences before every test, so each one starts with the same empty
        // storage.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        // The traffic flag lives in a static field that is not reset between tests, so the test
        // that sets it must not affect the others.
        ModeUtils.setTrafficMode(false);
    }

    private Notification awaitNotification() {
        // Waits up to five seconds for id 30 and then returns it.
        Backend.idleUntil(() -> shadowOf(manager).getNotification(30) != null);
        return shadowOf(manager).getNotification(30);
    }

    private boolean noNotificationFor(long millis) {
        // True only when id 30 stays absent for the whole period, because idleFor returns false
        // only on timeout or interrupt.
        return !Backend.idleFor(millis, () -> shadowOf(manager).getNotification(30) != null);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View content(Notification notification) {
        // A fresh FrameLayout as parent lets the texts be read with findViewById.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Each call gets its own Backend, whose constructor points the client at the new port, and
     * returns the posted layout id.
     */
    private int updateWith(String state) throws Exception {
        try (Backend backend = new Backend(state)) {
            // Cancelling first keeps awaitNotification from returning the notification left by the
            // previous call.
            StepNotification.INSTANCE.cancelNotification(app);
            StepNotification.INSTANCE.updateNotification(app);
            return awaitNotification().contentView.getLayoutId();
        }
    }

    @Test
    public void updatePicksTheLayoutByGuideStateAndShowsTheRemain() throws Exception {
        // Clears the log so the later SensorsDataHelper check sees only this update.
        ShadowLog.clear();
        // notNew false gives the new-people layout, shows remain 7, leaves the guide unfinished
        // and logs an analytics event.
        try (Backend backend = new Backend("{\"remain\": \"7\", \"notNew\": false, \"withdrawSum\": 0}")) {
            StepNotification.INSTANCE.updateNotification(app);
            Notification notification = awaitNotification();
            assertEquals(R.layout.layout_step_notification_new_people, notification.contentView.getLayoutId());
            assertEquals("7", text(content(notification), R.id.tv_withdraw_count));
            // The notification's group must equal the group of the channel it was posted on.
            assertEquals(manager.getNotificationChannel(notification.getChannelId()).getGroup(),
                    notification.getGroup());
            assertFalse(GuideRewardUtils.isFinishGuide());
            assertFalse(ShadowLog.getLogsForTag("SensorsDataHelper").isEmpty());
        }
        // notNew true with withdrawSum 0 gives the cash layout and marks the guide finished;
        // withdrawSum 3 gives the plain layout.
        assertEquals(R.layout.layout_step_notification_cash,
                updateWith("{\"remain\": \"1\", \"notNew\": true, \"withdrawSum\": 0}"));
        assertTrue(GuideRewardUtils.isFinishGuide());
        assertEquals(R.layout.layout_step_notification,
                updateWith("{\"remain\": \"1\", \"notNew\": true, \"withdrawSum\": 3}"));
        // Traffic mode overrides the guide state: the state that gave the plain layout now gives
        // the traffic layout, with the step view invisible.
        ModeUtils.setTrafficMode(true);
        assertEquals(R.layout.layout_traffic_notification,
                updateWith("{\"remain\": \"1\", \"notNew\": true, \"withdrawSum\": 3}"));
        // updateWith's Backend is already closed, but the posted notification remains readable.
        View traffic = content(shadowOf(manager).getNotification(30));
        assertEquals(View.INVISIBLE, traffic.findViewById(R.id.notification_step).getVisibility());
    }

    @Test
    public void restrictionsAndFailuresShowNothing() throws Exception {
        try (Backend backend = new Backend("{\"remain\": \"1\", \"notNew\": true, \"withdrawSum\": 3}")) {
            // With notifications disabled, nothing may appear for 300 ms.
            shadowOf(manager).setNotificationsEnabled(false);
            StepNotification.INSTANCE.updateNotification(app);
            assertTrue(noNotificationFor(300));
            shadowOf(manager).setNotificationsEnabled(true);

            // With the server stopped, the fetch fails and no notification may appear; the try
            // block closes the Backend a second time on exit.
            backend.close();
            StepNotification.INSTANCE.updateNotification(app);
            assertTrue(noNotificationFor(300));
        }
    }

    @Test
    public void cancelAndRefresh() throws Exception {
        try (Backend backend = new Backend("{\"remain\": \"1\", \"notNew\": true, \"withdrawSum\": 3}")) {
            StepNotification.INSTANCE.updateNotification(app);
            awaitNotification();
            StepNotification.INSTANCE.cancelNotification(app);
            // Cancelling takes effect at once, with no idling needed.
            assertNull(shadowOf(manager).getNotification(30));
            // Only the state file changes, so remain 9 can appear only if refreshAll fetches
            // again.
            backend.state("{\"remain\": \"9\", \"notNew\": true, \"withdrawSum\": 3}");
            StepNotification.INSTANCE.refreshAll(app);
            Backend.idleUntil(() -> shadowOf(manager).getNotification(30) != null
                    && "9".equals(text(content(shadowOf(manager).getNotification(30)), R.id.tv_withdraw_count)));
        }
    }

    @Test
    public void clickTargets() {
        StepNotification notification = StepNotification.INSTANCE;
        // Click types map to targets: 0 and 1 open LaunchActivity, 2 opens LaunchAdActivity, and
        // 14 and 5 open NotifyTransplantActivity. Type 0 carries notifyTypeExtra 30, which differs
        // from the default 0 that getIntExtra is given.
        Intent main = notification.createIntent(0, app);
        assertEquals(LaunchActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(30, main.getIntExtra(StepNotification.notifyTypeExtra, 0));
        assertEquals(LaunchActivity.class.getName(), notification.createIntent(1, app).getComponent().getClassName());
        assertEquals(LaunchAdActivity.class.getName(), notification.createIntent(2, app).getComponent().getClassName());
        assertEquals(NotifyTransplantActivity.class.getName(),
                notification.createIntent(14, app).getComponent().getClassName());
        assertEquals(NotifyTransplantActivity.class.getName(),
                notification.createIntent(5, app).getComponent().getClassName());

        // A bare notification under id 30 gives the close screen something to cancel.
        manager.notify(30, new Notification());
        // create only: onCreate has cancelled id 30 and requested finish, but isRunning stays true
        // until destroy runs onDestroy.
        ActivityController<NotifyTransplantActivity> close =
                Robolectric.buildActivity(NotifyTransplantActivity.class, notification.createIntent(14, app)).create();
        assertNull(shadowOf(manager).getNotification(30));
        assertTrue(NotifyTransplantActivity.isRunning());
        assertTrue(close.get().isFinishing());
        close.destroy();
        assertFalse(NotifyTransplantActivity.isRunning());
    }
}
