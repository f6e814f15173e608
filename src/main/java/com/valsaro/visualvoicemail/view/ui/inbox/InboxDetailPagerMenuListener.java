/*
 * One object serves the detail pager fragment as three kinds of callback: a method a taking a menu
 * item, a toolbar menu click, and an activity result. Each forwards straight to a static handler
 * on the fragment, with no action code involved.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.a4_2;

import com.google.android.material.navigation.c_2;

public final class InboxDetailPagerMenuListener implements c_2, a4_2, ActivityResultCallback {
    public final InboxDetailPagerFragment fragment;

    public InboxDetailPagerMenuListener(InboxDetailPagerFragment inboxDetailPagerFragment) {
        this.fragment = inboxDetailPagerFragment;
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        // The handler's boolean is returned unchanged as this callback's result.
        return InboxDetailPagerFragment.onSwipeMenuItemSelected(this.fragment, menuItem);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return InboxDetailPagerFragment.onToolbarMenuItemSelected(this.fragment, menuItem);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is cast to Boolean, so a delivered value of another type throws
        // ClassCastException; null passes the cast.
        InboxDetailPagerFragment.onExportPermissionResult(this.fragment, (Boolean) obj);
    }
}
