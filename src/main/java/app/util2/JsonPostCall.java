/*
 * Callable that sends the JSON body as a UTF-8 POST with JSON headers, a 10 s connect and 20 s
 * read timeout and one retry, through a new HttpFetcher for each call, and returns whatever
 * postWithRetry returns. Each call takes the next request sequence number under a lock on
 * HttpFetcher.class.
 */
package app.util2;

import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.RequestData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The SDK's JSON request to an ad host: POSTs the body to the URL (HttpFetcher, one retry) and
 * gives the ApiResponse with the answer's text.
 */
public final class JsonPostCall implements Callable {
    public final String url;
    public final String json;

    public JsonPostCall(String url, String json) {
        this.url = url;
        this.json = json;
    }

    @Override
    public Object call() throws Exception {
        HashMap headers = new HashMap();
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        headers.put("Content-Type", "application/json; charset=utf-8");
        RequestData request = new RequestData();
        request.retryCount = 1;
        request.connectTimeout = 10000;
        request.readTimeout = 20000;
        request.url = url;
        request.query = null;
        request.headers = headers;
        // A new stream is built on every call, so repeated calls each send the whole JSON.
        request.body = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        // The lock makes reading and incrementing the shared counter one step across threads;
        // without it, two concurrent requests could get the same sequence number.
        synchronized (HttpFetcher.class) {
            request.seq = HttpFetcher.requestSeq++;
        }
        HttpFetcher fetcher = new HttpFetcher(0);
        fetcher.state = request;
        return fetcher.postWithRetry();
    }
}
