/*
 * Lets one GreetingsFragment receive both the j_2 callback c(), forwarded to onRefresh, and an
 * activity result, forwarded to onRequestResult.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import a2.j_2;
import androidx.activity.result.ActivityResultCallback;

public final class GreetingsCallbackListener implements ActivityResultCallback, j_2 {
    public final GreetingsFragment fragment;

    public GreetingsCallbackListener(GreetingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // a2.j_2
    public final void c() {
        GreetingsFragment.onRefresh(fragment);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // A result that is not a Boolean throws ClassCastException here; null passes the cast.
        GreetingsFragment.onRequestResult(fragment, (Boolean) obj);
    }
}
