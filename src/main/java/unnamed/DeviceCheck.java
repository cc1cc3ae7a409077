/*
 * Two device checks: isRestricted defers to the DeviceUtils system flag, and isLimited reports
 * whether power-save mode is on.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.base.utils.DeviceUtils;

public class DeviceCheck {

    public static boolean isRestricted() {
        return DeviceUtils.isSystemFlagSet();
    }

    /**
     * 省电模式是否打开
     */
    public static boolean isLimited() {
        PowerManager powerManager = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not limited rather than throwing.
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
