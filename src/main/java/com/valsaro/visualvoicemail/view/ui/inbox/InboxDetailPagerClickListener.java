/*
 * Routes clicks in the message detail pager to the fragment's static play/stop or speaker handler,
 * passing the clicked view. The action code fixed at construction ties each instance to one
 * button.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.view.View;

public final class InboxDetailPagerClickListener implements View.OnClickListener {
    public final int action;
    public final InboxDetailPagerFragment fragment;

    public InboxDetailPagerClickListener(InboxDetailPagerFragment inboxDetailPagerFragment, int i) {
        this.action = i;
        this.fragment = inboxDetailPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InboxDetailPagerFragment inboxDetailPagerFragment = this.fragment;
        // 0 goes to playback and any other code goes to the speaker handler.
        switch (i) {
            case 0:
                InboxDetailPagerFragment.onPlayStopClicked(inboxDetailPagerFragment, view);
                return;
            default:
                InboxDetailPagerFragment.onSpeakerButtonClicked(inboxDetailPagerFragment, view);
                return;
        }
    }
}
