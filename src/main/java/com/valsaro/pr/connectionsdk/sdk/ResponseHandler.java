package com.valsaro.pr.connectionsdk.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a finished {@link IOJob}'s response to its subscriber on this handler's looper: onNext for
 * a successful response, onError otherwise.
 */
public class ResponseHandler extends Handler {

    public final int what;

    public ResponseHandler(Looper looper, int what) {
        super(looper);
        this.what = what;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof IOJob)) {
            return;
        }
        IOJob job = (IOJob) msg.obj;
        NetworkResponse response = job.networkResponse;
        if (response != null && response.isSuccess()) {
            if (job.onNext != null) {
                job.onNext.accept(response);
            }
        } else if (job.onError != null) {
            job.onError.accept(response);
        }
    }
}
