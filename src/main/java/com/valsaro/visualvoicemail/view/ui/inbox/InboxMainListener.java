/*
 * Bridges several callback interfaces to static handlers on the inbox fragment: menu-item
 * selection, refresh and activity results. One action code drives both switch methods, so an
 * instance built for an activity result also answers menu selections through the default branch.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.c_2;

import java.util.Map;

import refresh.RefreshCallback;
import refresh.RefreshListener;

public final class InboxMainListener implements c_2, RefreshListener, RefreshCallback, ActivityResultCallback {
    public final int action;
    public final InboxMainFragment fragment;

    public InboxMainListener(InboxMainFragment inboxMainFragment, int i) {
        this.action = i;
        this.fragment = inboxMainFragment;
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        int i = this.action;
        InboxMainFragment inboxMainFragment = this.fragment;
        // Only code 1 reaches the left menu handler. Any other code, such as 5, goes to the right
        // one, and the handler's boolean is returned.
        switch (i) {
            case 1:
                return InboxMainFragment.onLeftMenuItemSelected(inboxMainFragment, menuItem);
            default:
                return InboxMainFragment.onRightMenuItemSelected(inboxMainFragment, menuItem);
        }
    }

    @Override
    public final void onRefresh() {
        // The refresh path ignores the action, so every instance triggers the same manual refresh.
        InboxMainFragment.onManualRefresh(this.fragment);
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        InboxMainFragment inboxMainFragment = this.fragment;
        // Each result type must match its code: 5 expects a Map, 6 a Boolean, 7 an ActivityResult,
        // and any other code a Boolean. A mismatched object throws ClassCastException at the cast.
        // For example, an instance with code 1 that receives a Boolean ends in the
        // delete-permission handler.
        switch (i) {
            case 5:
                InboxMainFragment.onContactsPermissionResult(inboxMainFragment, (Map) obj);
                return;
            case 6:
                InboxMainFragment.onExportPermissionResult(inboxMainFragment, (Boolean) obj);
                return;
            case 7:
                InboxMainFragment.onVoiceSearchResult(inboxMainFragment, (ActivityResult) obj);
                return;
            default:
                InboxMainFragment.onDeletePermissionResult(inboxMainFragment, (Boolean) obj);
                return;
        }
    }
}
