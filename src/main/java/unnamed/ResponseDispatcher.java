/*
 * Sends one network request to a URL resolved through NetworkUrls and hands its outcome to the
 * given response handler.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiFacade;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.response.IResponse;

public class ResponseDispatcher {

    /**
     * 请求接口，结果交给 response 回调
     */
    public static void sendResponse(IResponse response) {
        ApiFacade.findRequest(NetworkUrls.getUrl(StringDecoder.decode(""))).execute(response);
    }
}
