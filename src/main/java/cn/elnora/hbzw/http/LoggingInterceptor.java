/*
 * Writes a boxed log entry for each HTTP exchange once the response arrives, unless the level is
 * NONE or BASIC or the URL is the statistics upload. It proceeds first, then re-reads the request
 * body and buffers the whole response body, reading from a clone so the caller still receives
 * every byte. Each entry shows the method, the purpose name ApiPurposeHelper returns for the
 * x-hbzw-api-key header, the request content type and a masked token marker. It then shows the URL
 * with the request text, the response text, the status, the size and the elapsed time. A failed
 * call is logged and rethrown.
 */
package cn.elnora.hbzw.http;

import android.text.TextUtils;

import cn.elnora.hbzw.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Logger logger;
    /**
     * Volatile, so a level set from another thread is seen; intercept copies it once, so a single
     * call always uses one level.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    /**
     * Only a non-gzip Content-Encoding counts as encoded, so "br" skips the body, while a missing
     * header or "gzip" lets it be read.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Rejects null and returns this, so the call can be chained after construction.
     */
    public LoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        } else {
            this.level = level;
            return this;
        }
    }

    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        } else {
            String url = request.url().toString().trim();
            // Statistics event uploads are sent without any logging.
            if (!TextUtils.isEmpty(url) && url.contains("jingfutong-statistics/event/collect")) {
                return chain.proceed(request);
            }
            boolean logBody = level == Level.BODY;
            // BASIC sets neither flag, so it logs nothing, and HEADERS and BODY produce the same
            // output here.
            boolean logHeaders = logBody || level == Level.HEADERS;
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;
            Connection connection = chain.connection();
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_0;
            long startTime = System.nanoTime();

            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                // A call that throws gets only this failure line, and the exception is rethrown
                // unchanged.
                logger.log("<-- HTTP <" + request.url() + "> FAILED: " + e);
                throw e;
            }

            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
            ResponseBody responseBody = response.body();
            // An unknown length is -1, which still counts as nonzero below; only a declared length
            // of 0 skips the request and response text.
            long contentLength = responseBody != null ? responseBody.contentLength() : 0;

            String requestParams = "";
            if (hasRequestBody) {
                Buffer requestBuffer = new Buffer();
                // Writes the request body a second time after the call, so it relies on the body
                // being writable more than once.
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                if (charset != null) {
                    requestParams = requestBuffer.readString(charset);
                } else {
                    requestParams = "";
                }
            }
            if (!logHeaders) {
                return response;
            } else {
                if (this.isEncoded(response.headers())) {
                    logger.log("<-- END HTTP (encoded body omitted)");
                } else {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes buffers the entire response body in memory
                    // before it is logged.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }

                    if (contentLength != 0) {
                        // Reading from a clone leaves the buffered bytes in place for whoever
                        // consumes the response.
                        Buffer clone = buffer.clone();
                        String responseParams = clone.readString(charset);
                        String contentTypeKey = "Content-Type";
                        String requestContentType = request.header(contentTypeKey);

                        String keyHeaderApiKeyName = "x-hbzw-api-key";
                        String apiKey = request.header(keyHeaderApiKeyName);
                        // A missing key header becomes an empty string before the purpose lookup.
                        if (TextUtils.isEmpty(apiKey)) apiKey = "";
                        String purposeName = ApiPurposeHelper.getPurposeName(apiKey);

                        String token = request.header("token");
                        logger.log("┌..........................................START..........................................┐");
                        logger.log("<-- " + response.request().method() +
                                (TextUtils.isEmpty(purposeName) ? "" : "；api-purpose：" + purposeName) +
                                " " +
                                contentTypeKey + "：" + requestContentType + " " +
                                // the token itself is never written to the log
                                (TextUtils.isEmpty(token) ? "" : "token：******") +
                                "-->");
                        logger.log(response.request().url() + "?" + requestParams);
                        logger.log(responseParams);
                    }
                    String responseContentType = response.header("Content-Type");
                    logger.log("<-- " + response.code() +
                            " ContentType：" + responseContentType +
                            " (" + buffer.size() + "byte) " +
                            "(" + tookMs + "ms) -->");
                    logger.log("└...........................................END...........................................┘");
                }
                return response;
            }
        }
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public interface Logger {
        /**
         * HttpRequestLog
         */
        Logger DEFAULT = message -> LogUtils.i("HttpRequestLog", message);

        void log(String message);
    }
}
