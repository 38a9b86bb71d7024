// Stand-in for com.ihsanbal LoggingInterceptor: adds the builder's headers to every request and logs each exchange with android.util.Log.
package logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /** level: 0 none, 1 basic (request and status lines), 2 headers, 3 bodies too. */
    public static final int NONE = 0;
    public static final int BASIC = 1;
    public static final int HEADERS = 2;
    public static final int BODY = 3;
    private static final long MAX_BODY = 64 * 1024;

    private final Builder builder;

    public LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.headers.isEmpty()) {
            Request.Builder requestBuilder = request.newBuilder();
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            request = requestBuilder.build();
        }
        if (builder.level <= NONE) {
            return chain.proceed(request);
        }

        String requestTag = tag(builder.requestTag);
        // Every part goes out as its own plain Log line, unlike the library, whose Printer frames
        // each request and response in a drawn box and pretty-prints JSON bodies.
        Log.println(builder.type, requestTag, "--> " + request.method() + " " + request.url());
        if (builder.level >= HEADERS) {
            logHeaders(requestTag, request.headers());
        }
        RequestBody requestBody = request.body();
        if (builder.level >= BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.println(builder.type, requestTag, buffer.readString(Charset.forName("UTF-8")));
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String responseTag = tag(builder.responseTag);
        Log.println(builder.type, responseTag, "<-- " + response.code() + " " + response.message()
                + " " + response.request().url() + " (" + tookMs + "ms)");
        if (builder.level >= HEADERS) {
            logHeaders(responseTag, response.headers());
        }
        if (builder.level >= BODY && response.body() != null) {
            Log.println(builder.type, responseTag, response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private void logHeaders(String tag, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.println(builder.type, tag, headers.name(i) + ": " + headers.value(i));
        }
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? Builder.TAG : tag;
    }

    public static class Builder {
        public static String TAG = "LoggingI";
        public int level = BASIC;
        /** android.util.Log priority of the log lines. */
        public int type = Log.DEBUG;
        public String requestTag;
        public String responseTag;
        public final HashMap<String, String> headers = new HashMap<>();

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
