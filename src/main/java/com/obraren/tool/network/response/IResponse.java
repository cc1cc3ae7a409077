package com.obraren.tool.network.response;

/**
 * 请求结果回调，在主线程回调
 *
 * @param <T> 返回的 JSON 解析成的类型
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String errCode, String errMsg);
}
