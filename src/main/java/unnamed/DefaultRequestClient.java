/*
 * Maps request to a POST RequestCall and get to a GET one; nothing touches the network until
 * execute.
 */
package unnamed;

public class DefaultRequestClient implements RequestClient {

    @Override
    public RequestCall request(String url) {
        return new RequestCall(url, "POST");
    }

    @Override
    public RequestCall get(String url) {
        return new RequestCall(url, "GET");
    }
}
