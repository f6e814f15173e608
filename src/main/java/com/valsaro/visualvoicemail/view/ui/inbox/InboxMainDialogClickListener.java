/*
 * Routes a click in an inbox error dialog to one of two static dismiss handlers on the inbox
 * fragment. Unlike the other listeners, it holds the dialog rather than a fragment and passes that
 * dialog along with the view.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.app.Dialog;
import android.view.View;

public final class InboxMainDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public InboxMainDialogClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        // 0 dismisses as cancel; any other code dismisses through retry.
        switch (i) {
            case 0:
                InboxMainFragment.dismissErrorDialogCancel(dialog, view);
                return;
            default:
                InboxMainFragment.dismissErrorDialogRetry(dialog, view);
                return;
        }
    }
}
