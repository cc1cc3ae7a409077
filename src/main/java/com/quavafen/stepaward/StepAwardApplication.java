/*
 * At process start, it initializes Utils with this Application and then builds the API client with
 * the base URL from the backend_url string resource.
 */
package com.quavafen.stepaward;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.ApiFacade;

public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ApiFacade.initialize(this).setBaseUrl(getString(R.string.backend_url)).build();
    }
}
