/*
 * Runs one HTTP request on a shared pool and returns the result on the main thread. execute opens
 * an HttpURLConnection with the stored URL and method. It parses a 200 body as UTF-8 JSON with
 * Gson, into the type that dataType reads from the callback's class, and posts onSuccess or
 * onFailure through a main-looper Handler. Each execute opens a fresh connection.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obraren.tool.network.response.IResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次请求：在后台线程执行，结果在主线程交给 {@link IResponse}
 */
public class RequestCall {

    /**
     * A cached pool gives each concurrent request its own thread and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Gson GSON = new Gson();

    private final String url;

    private final String method;

    RequestCall(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public void execute(IResponse response) {
        // Bound to the main looper whichever thread calls execute, so all three result paths reach
        // the callback on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // POST sends an empty body: output is enabled and the stream is closed straight
                // away, before the status is read.
                if ("POST".equals(method)) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().close();
                }
                int code = connection.getResponseCode();
                // Any other status, even 204, goes to onFailure with the code as text, for example
                // "500".
                if (code != HttpURLConnection.HTTP_OK) {
                    String message = connection.getResponseMessage();
                    mainHandler.post(() -> response.onFailure(String.valueOf(code), message));
                    return;
                }
                Object data;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // An empty body gives null data, and malformed JSON throws into the catch
                    // below.
                    data = GSON.fromJson(reader, dataType(response));
                }
                mainHandler.post(() -> response.onSuccess(data));
            } catch (Exception e) {
                // errCode is the exception's simple class name, for example "ConnectException" for
                // a closed port; errMsg may be null.
                mainHandler.post(() -> response.onFailure(e.getClass().getSimpleName(), e.getMessage()));
            }
        });
    }

    /**
     * The T that the response's class gives IResponse&lt;T&gt;, or Object when it gives none.
     */
    private static Type dataType(IResponse<?> response) {
        // Only interfaces that a class in the chain names itself are checked, so RemainResult,
        // which names IResponse<RemainBean>, yields RemainBean.
        for (Class<?> c = response.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        // With Object, Gson builds maps, lists, strings, doubles or booleans.
        return Object.class;
    }
}
