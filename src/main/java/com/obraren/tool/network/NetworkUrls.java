package com.obraren.tool.network;

import com.obraren.tool.network.core.NetworkManager;

public class NetworkUrls {

    /**
     * 后台地址拼接接口路径
     */
    public static String getUrl(String path) {
        // This needs a client built first; before that, getApiClient returns null and this line
        // throws.
        return NetworkManager.getInstance().getApiClient().getBaseUrl() + path;
    }
}
