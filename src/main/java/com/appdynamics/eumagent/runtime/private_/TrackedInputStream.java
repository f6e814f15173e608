/*
 * Wraps the body stream of an HttpURLConnection and passes each outcome of every read and close
 * call to the ConnectionTracker reached through tracker.target. End of stream or close completes
 * that connection's record, while any other read result marks that data arrived. An IOException is
 * reported as a failure and then rethrown unchanged. Errors raised while reporting are caught, so
 * tracking never changes the values or exceptions the caller sees.
 */
package com.appdynamics.eumagent.runtime.private_;

import app.text.HolderBase;

import com.google.android.gms.internal.measurement.m4_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.WeakHashMap;

public final class TrackedInputStream extends InputStream {
    public final InputStream stream;
    public final HolderBase tracker;

    public final HttpURLConnection connection;

    public TrackedInputStream(InputStreamTracker tracker, InputStream stream,
            HttpURLConnection connection) {
        this.tracker = tracker;
        this.stream = stream;
        this.connection = connection;
    }

    @Override // InputStream
    public final int read() throws IOException {
        try {
            int read = this.stream.read();
            try {
                // The inner try keeps a reporting error from replacing the byte that was already
                // read.
                onRead(read);
            } catch (Throwable th) {
                m4_2.g("Error reporting read input stream", th);
            }
            return read;
        } catch (IOException e) {
            try {
                ConnectionTracker connTracker = (ConnectionTracker) this.tracker.target;
                HttpURLConnection conn = this.connection;
                connTracker.reportFailure(conn, e);
            } catch (Throwable th2) {
                m4_2.g("Error reporting read input stream", th2);
            }
            // The original exception is rethrown, so the caller sees the same failure it would get
            // without the wrapper.
            throw e;
        }
    }

    @Override // InputStream
    public final int read(byte[] b) throws IOException {
        try {
            // Same flow as read(), except the value passed on is a byte count rather than a byte.
            int read = this.stream.read(b);
            try {
                onRead(read);
            } catch (Throwable th) {
                m4_2.g("Error reporting read input stream", th);
            }
            return read;
        } catch (IOException e) {
            try {
                ConnectionTracker connTracker = (ConnectionTracker) this.tracker.target;
                HttpURLConnection conn = this.connection;
                connTracker.reportFailure(conn, e);
            } catch (Throwable th2) {
                m4_2.g("Error reporting read input stream", th2);
            }
            throw e;
        }
    }

    @Override // InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            // Only the count returned by the wrapped stream is reported; off and len are passed
            // through unchanged.
            int read = this.stream.read(b, off, len);
            try {
                onRead(read);
            } catch (Throwable th) {
                m4_2.g("Error reporting read input stream", th);
            }
            return read;
        } catch (IOException e) {
            try {
                ConnectionTracker connTracker = (ConnectionTracker) this.tracker.target;
                HttpURLConnection conn = this.connection;
                connTracker.reportFailure(conn, e);
            } catch (Throwable th2) {
                m4_2.g("Error reporting read input stream", th2);
            }
            throw e;
        }
    }

    // Completes the record at end of stream, otherwise marks that data arrived.
    public final void onRead(int read) {
        // A result of -1 means end of stream, so the request is treated as finished at that point,
        // before any close.
        if (read == -1) {
            ConnectionTracker tracker = (ConnectionTracker) this.tracker.target;
            HttpURLConnection conn = this.connection;
            // Records live in a shared WeakHashMap, which is not thread-safe, so every lookup and
            // update holds the tracker's lock.
            synchronized (tracker) {
                ConnectionRecord record = (ConnectionRecord) ((WeakHashMap) tracker.records).get(conn);
                // A missing record means this connection is not tracked, so nothing is updated.
                if (record != null) {
                    tracker.complete(record, conn, null);
                }
            }
            return;
        }
        ConnectionTracker tracker2 = (ConnectionTracker) this.tracker.target;
        HttpURLConnection conn2 = this.connection;
        synchronized (tracker2) {
            ConnectionRecord record2 = (ConnectionRecord) ((WeakHashMap) tracker2.records).get(conn2);
            if (record2 != null) {
                record2.dataReceived = true;
            }
        }
    }

    @Override // InputStream
    public final void close() throws IOException {
        // Close completes the record even if the body was never read to the end.
        try {
            ConnectionTracker tracker = (ConnectionTracker) this.tracker.target;
            HttpURLConnection conn = this.connection;
            synchronized (tracker) {
                ConnectionRecord record = (ConnectionRecord) ((WeakHashMap) tracker.records).get(conn);
                if (record != null) {
                    tracker.complete(record, conn, null);
                }
            }
        } catch (Throwable th) {
            m4_2.g("Error reporting close input stream", th);
        }
        // The wrapped stream is closed outside the try, so its IOException still reaches the
        // caller.
        this.stream.close();
    }
}
