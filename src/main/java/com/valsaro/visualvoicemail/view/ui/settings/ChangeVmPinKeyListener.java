/*
 * Passes every key event from a view, with its key code, to ChangeVmPinFragment.onInputKey and
 * returns that boolean as the consumed flag.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.KeyEvent;
import android.view.View;

public final class ChangeVmPinKeyListener implements View.OnKeyListener {
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return ChangeVmPinFragment.onInputKey(view, i, keyEvent);
    }
}
