package com.obraren.tool.network.core;

/**
 * 后台接口的配置，通过 {@link Builder} 构造后交给 {@link NetworkManager} 使用
 */
public class ApiClient {

    private final String baseUrl;

    private ApiClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static final class Builder {

        private String baseUrl = "";

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Builds the client and makes it the one that NetworkManager uses.
         */
        public ApiClient build() {
            ApiClient client = new ApiClient(this);
            NetworkManager.getInstance().setApiClient(client);
            return client;
        }
    }
}
