/*
 * Callback pair through which a service reports success or failure, each with a ServiceResult.
 */
package unnamed;

/**
 * 服务回调结果
 */
public interface ResultCallback {
    void onSuccess(ServiceResult result);

    void onFailure(ServiceResult result);
}
