/*
 * Wraps a RequestBody so that, while OkHttp writes it, every chunk passing through the sink
 * reports the running byte count to the callback's onProgress. Content type and length come from
 * the wrapped body. writeTo builds a counting sink around the sink it is given and flushes it, so
 * buffered bytes reach the network sink before the method returns.
 */
package app.network.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 自定义包装请求的RequestBody，在内部代理实现监听上传进度
 */

public class ProgressRequestBody<T> extends RequestBody {
    public RequestBody body;
    public ProgressCallback<T> callback;
    public BufferedSink sink;

    public ProgressRequestBody(RequestBody body, ProgressCallback<T> callback) {
        this.body = body;
        this.callback = callback;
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
        // The wrapping sink is built on every call, so a body written again (a retry) goes to the
        // sink it is given, and its byte count starts over.
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);
        this.sink.flush();
    }

    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {

            public long bytesWritten = 0;
            public long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read lazily on the first write. If the wrapped body reports 0, it
                // is asked again on every write, and -1 (unknown) is passed to onProgress
                // unchanged.
                if (contentLength == 0) {
                    contentLength = ProgressRequestBody.this.contentLength();
                }
                bytesWritten += byteCount;
                callback.onProgress(contentLength, bytesWritten);
            }
        };
    }
}
