/*
 * Lets one RecordNewGreetingFragment handle toolbar menu item clicks through
 * onToolbarMenuItemClick and activity results through onRequestResult, forwarding each call with
 * the held fragment.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.a4_2;

public final class RecordNewGreetingCallbackListener implements a4_2, ActivityResultCallback {
    public final RecordNewGreetingFragment fragment;

    public RecordNewGreetingCallbackListener(RecordNewGreetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.a4_2
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return RecordNewGreetingFragment.onToolbarMenuItemClick(fragment, menuItem);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result must be a Boolean or the cast throws ClassCastException; a null result passes
        // the cast.
        RecordNewGreetingFragment.onRequestResult(fragment, (Boolean) obj);
    }
}
