package unnamed;

public interface RequestClient {

    /**
     * POST 请求
     */
    RequestCall request(String url);

    /**
     * GET 请求
     */
    RequestCall get(String url);
}
