/*
 * IHttpManager on OkHttp. Callbacks run on OkHttp's threads.
 */
package syrenix.studio.game.sdk.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttpClient is shared by every instance, so all requests share its connection pool and
 * dispatcher threads.
 */
public class OkhttpManager implements IHttpManager {
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        // A malformed url throws here, on the caller's thread, before onRequest or any callback
        // runs.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each entry is percent-encoded and appended after any query the url already has.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        final Call call = client.newCall(new Request.Builder().url(urlBuilder.build()).build());
        // onRequest runs synchronously before enqueue, so the caller holds the cancel handle
        // before any answer can arrive.
        callback.onRequest(new IRequest() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here, with an IOException.
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response in both branches, which frees its
                // connection.
                try (Response answer = response) {
                    if (answer.isSuccessful()) {
                        callback.onResponse(answer.body().string());
                    } else {
                        // A 404 answer, for example, gives onError("HTTP 404") and its body is
                        // dropped.
                        callback.onError("HTTP " + answer.code());
                    }
                }
            }
        });
    }
}
