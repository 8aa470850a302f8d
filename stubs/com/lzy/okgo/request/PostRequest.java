// A small stand-in for PostRequest of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: a POST whose body is the one given with upRequestBody, else a multipart form (when
// asked for, or when a file is among the parameters; files go as file parts), else a url-encoded
// form. The bytes written are reported to the callback's uploadProgress on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private boolean multipart;
    private RequestBody upRequestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        upRequestBody = body;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newRequest(Callback<?> callback, Handler mainHandler) {
        RequestBody body;
        if (upRequestBody != null) {
            body = upRequestBody;
        } else if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Map.Entry<String, File> param : params.fileParamsMap.entrySet()) {
                File file = param.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                form.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url)
                .post(new ProgressBody(body, callback, mainHandler));
    }

    /** Passes the body on unchanged, counting the bytes written. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;
        private final Handler mainHandler;

        ProgressBody(RequestBody body, Callback<?> callback, Handler mainHandler) {
            this.body = body;
            this.callback = callback;
            this.mainHandler = mainHandler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long reported;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // at most about a hundred reports per body, and always the last one
                    if (written == total || written - reported >= Math.max(total / 100, 1)) {
                        reported = written;
                        Progress progress = new Progress(written, total);
                        mainHandler.post(() -> callback.uploadProgress(progress));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
