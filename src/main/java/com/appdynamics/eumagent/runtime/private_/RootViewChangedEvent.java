/*
 * Holds a new root view in a final field, with a JSON-like toString that quotes the view's own
 * string form.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

public final class RootViewChangedEvent {

    public final View rootView;

    public RootViewChangedEvent(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final String toString() {
        return "RootViewChangedEvent{" + "\"rootView\":\"" + rootView + '\"' + '}';
    }
}
