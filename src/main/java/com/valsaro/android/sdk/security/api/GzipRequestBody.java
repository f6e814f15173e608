/*
 * Request body that gzip-compresses another body's bytes as they are written, keeping that body's
 * media type.
 */
package com.valsaro.android.sdk.security.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // In OkHttp, -1 means the length is unknown, because the compressed size is only known
        // after writing.
        return -1;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
        this.delegate.writeTo(gzipSink);
        // Closing finishes the deflate stream and writes the gzip trailer; without it the output
        // is truncated.
        gzipSink.close();
    }
}
