/*
 * Robolectric tests of the request path. Each test starts a local Backend that serves JSON from a
 * state file and points the client at its port. It then executes a call with a callback whose
 * class fixes the parsed type, and runs the main looper until the callback arrives. The tests
 * check parsed values, the base URL, failure codes and that results arrive on the main thread.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.notify.RemainBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import backend.Backend;
import unnamed.ResponseDispatcher;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * One state carries the fields for both beans: remain for RemainBean, and notNew and
     * withdrawSum for GuideRewardInfo. Gson skips the fields a target lacks.
     */
    private static final String STATE = "{\"remain\": \"5\", \"notNew\": true, \"withdrawSum\": 2}";

    /** Keeps what reached it, and whether that was on the main thread. */
    abstract static class Result<T> {
        T data;
        String errCode;
        String errMsg;
        boolean done;
        /**
         * Set in finish so the tests can require that every result comes through the main looper.
         */
        boolean onMainThread;

        public void onSuccess(T data) {
            this.data = data;
            finish();
        }

        public void onFailure(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            finish();
        }

        /**
         * done is written last-but-one, but both fields are read only after the looper has run the
         * posted callback, so their order does not matter.
         */
        private void finish() {
            done = true;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Results posted to the main looper run only as the test idles it, so waiting without
         * idling would time out.
         */
        Result<T> await() {
            Backend.idleUntil(() -> done);
            return this;
        }
    }

    /**
     * Result supplies the methods, while this class names IResponse<RemainBean> among its own
     * interfaces, and that is where RequestCall's lookup finds RemainBean. The type argument on
     * Result alone would not be found.
     */
    static class RemainResult extends Result<RemainBean> implements IResponse<RemainBean> {
    }

    static class GuideResult extends Result<GuideRewardInfo> implements IResponse<GuideRewardInfo> {
    }

    @Test
    public void findRequestPostsAndParsesTheAnswerOnTheMainThread() throws Exception {
        try (Backend backend = new Backend(STATE)) {
            RemainResult result = new RemainResult();
            // getUrl works only because the Backend constructor has already built the client with
            // this server's port.
            ApiFacade.findRequest(NetworkUrls.getUrl("remain")).execute(result);
            result.await();
            assertEquals("5", result.data.getRemain());
            assertTrue(result.onMainThread);
        }
    }

    @Test
    public void fetchRequestGetsAndParses() throws Exception {
        try (Backend backend = new Backend(STATE)) {
            GuideResult result = new GuideResult();
            ApiFacade.fetchRequest(NetworkUrls.getUrl("guide")).execute(result);
            result.await();
            assertTrue(result.data.notNew());
            assertEquals(2, result.data.getWithdrawSum());
        }
    }

    @Test
    public void sendResponseUsesTheConfiguredBaseUrl() throws Exception {
        try (Backend backend = new Backend(STATE)) {
            // The base URL ends in a slash, so path "x" joins as ".../x" with no extra separator.
            assertEquals("http://localhost:" + backend.server.getPort() + "/x", NetworkUrls.getUrl("x"));
            GuideResult result = new GuideResult();
            // sendResponse is given only the callback, yet the assertion expects the withdrawSum
            // from this backend's state.
            ResponseDispatcher.sendResponse(result);
            result.await();
            assertEquals(2, result.data.getWithdrawSum());
        }
    }

    @Test
    public void errorStatusAndDeadPortReachOnFailure() throws Exception {
        try (Backend backend = new Backend(STATE)) {
            // Closing first leaves nothing listening on the port, so the connection throws and the
            // exception path fills errCode and errMsg.
            backend.close();
            RemainResult result = new RemainResult();
            ApiFacade.findRequest(NetworkUrls.getUrl("")).execute(result);
            result.await();
            assertNotNull(result.errCode);
            assertNotNull(result.errMsg);
        }
        try (Backend backend = new Backend(STATE)) {
            // With the state file gone, the backend answers 500, which arrives as errCode "500"
            // along with the status message.
            Files.delete(backend.stateFile);
            RemainResult result = new RemainResult();
            ApiFacade.fetchRequest(NetworkUrls.getUrl("")).execute(result);
            result.await();
            assertEquals("500", result.errCode);
            assertNotNull(result.errMsg);
            assertTrue(result.onMainThread);
        }
    }
}
