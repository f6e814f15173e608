/*
 * Turns a click into a call on one of three instance methods of the held
 * OnOffVvmVerifyDialogFragment, chosen by the action code set at construction.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class OnOffVvmVerifyDialogClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final OnOffVvmVerifyDialogFragment fragment;

    public OnOffVvmVerifyDialogClickListener(OnOffVvmVerifyDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the first two methods; any other value, such as 2, calls
        // onCancelVerifyClicked.
        switch (action) {
            case 0:
                fragment.onOnVerifyClicked(view);
                return;
            case 1:
                fragment.onOffVerifyClicked(view);
                return;
            default:
                fragment.onCancelVerifyClicked(view);
                return;
        }
    }
}
