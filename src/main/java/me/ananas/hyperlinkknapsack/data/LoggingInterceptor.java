/*
 * OkHttp interceptor that logs each request's URL, connection and headers at debug level, with the
 * Authorization value masked. It then logs the response's timing, headers and full body. Reading a
 * body consumes it, so the body is buffered into a String and a new response carrying that text is
 * passed back up the chain.
 */
package me.ananas.hyperlinkknapsack.data;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // Keep credentials out of the log
        Headers loggedHeaders = request.headers();
        if (loggedHeaders.get("Authorization") != null) {
            loggedHeaders = loggedHeaders.newBuilder().set("Authorization", "<redacted>").build();
        }
        Log.d("Okhttp3 Interceptor", String.format("Sending request '%s' on %s%n%s",
                request.url(), chain.connection(), loggedHeaders));

        try (Response response = chain.proceed(request)) {
            long t2 = System.nanoTime();
            // Elapsed nanoseconds divided by 1e6 give milliseconds; for example, 2,500,000 ns is
            // logged as 2.5ms.
            Log.d("Okhttp3 Interceptor", String.format("Received response for '%s' in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            String body = new String(response.body().bytes());
            Log.d("Okhttp3 Interceptor", String.format("Response body for '%s':%n%s",
                    response.request().url(), body));

            // try-with-resources closes the original response; the rebuilt one carries its own
            // body made from the buffered text.
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
                    body)).build();
        }
    }
}
