/*
 * A screen with no content that cancels the step notification and finishes at once. A static flag
 * tells whether an instance sits between onCreate and onDestroy.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * 通知栏关闭按钮打开的页面：关闭通知后结束
 */
public class NotifyTransplantActivity extends Activity {

    private static boolean running;

    public static boolean isRunning() {
        return running;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
        StepNotification.INSTANCE.cancelNotification(this);
        // finish only requests the end, so isRunning stays true until onDestroy runs.
        finish();
    }

    @Override
    protected void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
