/*
 * An OkHttp interceptor that reports download progress as a percentage to a listener. intercept
 * lets the request proceed unchanged and swaps the response body for a ProgressBody. ProgressBody
 * passes the type and length through from the original body. On the first source() call, it wraps
 * the original source in a counting ForwardingSource. Each read adds the bytes received and then
 * reports read * 100 / length.
 */
package com.tortezo.qykf.common.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports a download's progress (0–100) to the listener as its body is read.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadListener listener;

    public DownloadInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                // The source is built once and cached, so the byte count carries across repeated
                // source() calls.
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                long read = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // End of stream returns -1, which must not lower the count.
                    read += n == -1 ? 0 : n;
                    // Progress is reported only for a known positive length, which also keeps the
                    // division off zero. For example, 5000 of 20000 bytes gives 25.
                    if (listener != null && contentLength() > 0) {
                        listener.onProgress((int) (read * 100 / contentLength()));
                    }
                    return n;
                }
            };
        }
    }
}
