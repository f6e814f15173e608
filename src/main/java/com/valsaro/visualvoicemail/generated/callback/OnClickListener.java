/*
 * Turns a View click into a call on a Listener, passing along the integer source id fixed at
 * construction, so a single Listener shared by several of these adapters can tell which one fired.
 */
package com.valsaro.visualvoicemail.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The click is not handled here; the stored id and the clicked view go straight to the
        // listener.
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
