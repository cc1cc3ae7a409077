/*
 * Counts the app as restricted when NotificationManagerCompat reports its notifications as
 * disabled.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class ContextCheck {

    /**
     * 应用通知是否被关闭
     */
    public static boolean isRestricted(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
