/*
 * Forwards focus changes to one of two static handlers chosen by a case id given at construction,
 * passing along the view and whether it gained or lost focus.
 */
package com.valsaro.visualvoicemail.utils;

import android.view.View;

import com.valsaro.visualvoicemail.view.ui.inbox.InboxMainFragment;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int caseId;
    public final Object target;

    public FocusChangeDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                TextInputEditTextCenterHelper.handleFocusChange((TextInputEditTextCenterHelper) obj, view, hasFocus);
                return;
            // Any id other than 0 lands here. The target must then be an InboxMainFragment, or the
            // cast throws on the first focus change.
            default:
                InboxMainFragment.onSearchFocusChanged((InboxMainFragment) obj, view, hasFocus);
                return;
        }
    }
}
