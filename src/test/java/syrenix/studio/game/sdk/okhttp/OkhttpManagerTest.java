/*
 * Tests OkhttpManager.asyncGet against a local JDK HttpServer that echoes the request URI. The
 * server answers 200 for "/policy" and 404 for any other path. A 2xx answer must reach onResponse
 * with the body, with the parameter map sent as a query string. Any other status must reach
 * onError as "HTTP" and the code.
 */
package syrenix.studio.game.sdk.okhttp;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class OkhttpManagerTest {
    private static String get(String url) throws Exception {
        // The future turns the asynchronous callback into a blocking result that the assertions
        // can compare.
        CompletableFuture<String> answer = new CompletableFuture<>();
        new OkhttpManager().asyncGet(url, Collections.singletonMap("lang", "zh"), new IHttpManager.Callback() {
            @Override
            public void onRequest(IRequest iRequest) {
            }

            @Override
            public void onResponse(String body) {
                answer.complete("response " + body);
            }

            @Override
            public void onError(String error) {
                answer.complete("error " + error);
            }
        });
        // Throws a TimeoutException if neither callback fires within 10 s.
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void answersBodyOfA2xxAndErrorOtherwise() throws Exception {
        // Port 0 lets the OS pick a free port. Backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/policy") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("response /policy?lang=zh", get(base + "/policy"));
            // The 404 body is ignored: onError carries only the status code.
            assertEquals("error HTTP 404", get(base + "/missing"));
        } finally {
            server.stop(0);
        }
    }
}
