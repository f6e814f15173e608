/*
 * Dispatches clicks from the inbox contacts prompt to one of three static fragment handlers,
 * chosen by an action code stored per instance. The fragment and the clicked view are passed
 * through together.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.view.View;

public final class InboxContactsClickListener implements View.OnClickListener {
    public final int action;
    public final InboxContactsFragment fragment;

    public InboxContactsClickListener(InboxContactsFragment inboxContactsFragment, int i) {
        this.action = i;
        this.fragment = inboxContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InboxContactsFragment inboxContactsFragment = this.fragment;
        // 0 and 1 are explicit cases, and any other value, for example 2 or 9, runs the settings
        // handler.
        switch (i) {
            case 0:
                InboxContactsFragment.onNeverClick(inboxContactsFragment, view);
                return;
            case 1:
                InboxContactsFragment.onDismissClick(inboxContactsFragment, view);
                return;
            default:
                InboxContactsFragment.onSettingsClick(inboxContactsFragment, view);
                return;
        }
    }
}
