/*
 * A process-wide singleton that holds the Application given to init and the ApiClient that
 * ApiClient.Builder.build registers; both stay null until set.
 */
package com.obraren.tool.network.core;

import android.app.Application;

/**
 * 网络模块的全局入口，持有应用和当前的 {@link ApiClient}
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private Application application;

    private ApiClient apiClient;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * This is package-private so that ApiClient.Builder.build can set it, and each build replaces
     * the previous client.
     */
    void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
