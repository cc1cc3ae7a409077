/*
 * Static entry points for network setup and request creation: initialize sets up the
 * NetworkManager singleton with the application and returns a fresh Builder, while both request
 * methods build a new DefaultRequestClient and return the call it creates for the given URL.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.network.core.ApiClient.Builder;
import com.obraren.tool.network.core.NetworkManager;

import unnamed.DefaultRequestClient;
import unnamed.RequestCall;
import unnamed.RequestClient;

public class ApiFacade {

    public static Builder initialize(Application application) {
        NetworkManager.getInstance().init(application);
        return new Builder();
    }

    public static RequestCall findRequest(String url) {
        RequestClient client = createClient();
        RequestCall request = client.request(url);
        return request;
    }

    public static RequestCall fetchRequest(String url) {
        RequestClient client = createClient();
        RequestCall request = client.get(url);
        return request;
    }

    /**
     * A new client is built on every call, and this class caches none.
     */
    private static RequestClient createClient() {
        DefaultRequestClient client = new DefaultRequestClient();
        return client;
    }

}
