/*
 * Pairs a StoreHandler with an initially empty HashMap of entries; the constructor keeps only the
 * handler.
 */
package app.store;

import android.content.Context;

import java.util.HashMap;

import storage.StoreHandler;

public final class SessionStore {
    public final HashMap entries = new HashMap();
    public final StoreHandler handler;

    public SessionStore(Context context, StoreHandler handler) {
        this.handler = handler;
    }
}
