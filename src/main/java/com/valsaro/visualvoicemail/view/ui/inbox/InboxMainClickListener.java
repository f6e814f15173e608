/*
 * Acts as the click dispatcher for the inbox main screen, with one class covering twenty handlers.
 * Each instance is bound to one of them by the action code passed in with the fragment. The
 * fragment and the clicked view go to a static handler on InboxMainFragment, which does the work.
 * This class keeps no state beyond its two final fields.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.view.View;

public final class InboxMainClickListener implements View.OnClickListener {
    /**
     * The code is read on every click and never changes, so a listener stays bound to the same
     * handler for its whole life.
     */
    public final int action;
    public final InboxMainFragment fragment;

    public InboxMainClickListener(InboxMainFragment inboxMainFragment, int i) {
        this.action = i;
        this.fragment = inboxMainFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InboxMainFragment inboxMainFragment = this.fragment;
        // Codes 0 to 18 each map to their own handler. Anything else, for example 19 or -1, opens
        // the edit menu, so an unlisted code shows that menu instead of failing.
        switch (i) {
            case 0:
                InboxMainFragment.onBannerActionClick(inboxMainFragment, view);
                return;
            case 1:
                InboxMainFragment.onPlayerAudioTap(inboxMainFragment, view);
                return;
            case 2:
                InboxMainFragment.toggleSpeaker(inboxMainFragment, view);
                return;
            case 3:
                InboxMainFragment.openLeftDrawer(inboxMainFragment, view);
                return;
            case 4:
                InboxMainFragment.closeRightDrawer(inboxMainFragment, view);
                return;
            // Codes 5 and 6 both belong to selection mode: one toggles select-all and the other
            // leaves the mode.
            case 5:
                InboxMainFragment.onSelectAllToggle(inboxMainFragment, view);
                return;
            case 6:
                InboxMainFragment.exitSelectionMode(inboxMainFragment, view);
                return;
            case 7:
                InboxMainFragment.onVoiceSearchClick(inboxMainFragment, view);
                return;
            case 8:
                InboxMainFragment.onHideVmPlayerClick(inboxMainFragment, view);
                return;
            case 9:
                InboxMainFragment.onTranscriptBannerDismiss(inboxMainFragment, view);
                return;
            case 10:
                InboxMainFragment.onBannerUpdateClick(inboxMainFragment, view);
                return;
            case 11:
                InboxMainFragment.onBannerTimeClick(inboxMainFragment, view);
                return;
            case 12:
                InboxMainFragment.onSearchOpened(inboxMainFragment, view);
                return;
            case 13:
                InboxMainFragment.onSearchClosed(inboxMainFragment, view);
                return;
            // Codes 14 and 15 both concern the storage-full banner: 14 hides it and 15 opens
            // storage settings.
            case 14:
                InboxMainFragment.hideStorageFullBanner(inboxMainFragment, view);
                return;
            case 15:
                InboxMainFragment.openStorageSettings(inboxMainFragment, view);
                return;
            // Codes 16 to 18 act on the current selection by exporting, sharing or deleting it.
            case 16:
                InboxMainFragment.exportSelectedMessages(inboxMainFragment, view);
                return;
            case 17:
                InboxMainFragment.shareSelectedMessages(inboxMainFragment, view);
                return;
            case 18:
                InboxMainFragment.deleteSelectedMessages(inboxMainFragment, view);
                return;
            default:
                InboxMainFragment.showEditMenu(inboxMainFragment, view);
                return;
        }
    }
}
