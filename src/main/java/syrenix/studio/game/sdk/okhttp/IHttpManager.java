/*
 * Asynchronous HTTP requests; the answer comes back through a Callback.
 */
package syrenix.studio.game.sdk.okhttp;

import java.util.Map;

public interface IHttpManager {
    /**
     * GETs url with params (may be null) added to its query.
     */
    void asyncGet(String url, Map<String, String> params, Callback callback);

    interface Callback {
        /**
         * The request is about to be sent; it can be cancelled through iRequest.
         */
        void onRequest(IRequest iRequest);

        /**
         * The body of a 2xx answer.
         */
        void onResponse(String body);

        /**
         * A failure or a non-2xx answer.
         */
        void onError(String error);
    }
}
