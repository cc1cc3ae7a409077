/*
 * On creation, it registers for step updates through StepNotification, passing itself as both
 * arguments, and then asks for the notification to be posted or refreshed.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;

import androidx.core.app.ComponentActivity;

import com.quavafen.stepaward.module.notify.StepNotification;

/**
 * 启动页：监听步数并更新通知栏
 */
public class LaunchActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StepNotification.observeStepText(this, this);
        StepNotification.INSTANCE.updateNotification(this);
    }
}
