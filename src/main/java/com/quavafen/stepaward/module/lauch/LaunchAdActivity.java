package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

/**
 * 开屏广告页
 */
public class LaunchAdActivity extends Activity {
}
