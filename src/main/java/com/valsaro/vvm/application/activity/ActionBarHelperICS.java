/*
 * Extends the custom-view action bar helper with the platform features available from Ice Cream
 * Sandwich: list navigation, subtitles, navigation mode and the themed context. A list adapter
 * switches the bar into list mode and registers this object as the platform callback. Selections
 * then flow through onNavigationItemSelected to the app's listener, except for the very first
 * callback. Setting a subtitle switches back to standard mode.
 */
package com.valsaro.vvm.application.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.SpinnerAdapter;

import com.valsaro.vvm.application.Log;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActionBarHelperICS extends ActionBarHelperHoneycomb implements ActionBar.OnNavigationListener {
    /**
     * Receives forwarded selections; it may be null, in which case selections are still consumed.
     */
    private OnNavigationListener mListener;
    private static final String TAG = "ActionBarHelperICS";
    // The first navigation callback is swallowed; only later selections
    // are passed on to the listener.
    private boolean mInitialNavigationDone = false;

    protected ActionBarHelperICS(Activity activity) {
        super(activity);
    }

    @Override
    protected Context getActionBarThemedContext() {
        // The action bar's themed context matches the bar's own theme, which can differ from the
        // activity's.
        return mActivity.getActionBar().getThemedContext();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When the activity is not the root of its task, both the up affordance and the home icon
        // are hidden.
        if (!mActivity.isTaskRoot()) {
            mActivity.getActionBar().setDisplayHomeAsUpEnabled(false);
            mActivity.getActionBar().setDisplayShowHomeEnabled(false);
        }

    }

    @Override
    public void setNavigationMode(int mode) {
        // Only the standard and list modes are applied; any other value, such as tabs, is ignored.
        switch (mode) {
            case ActionBar.NAVIGATION_MODE_STANDARD:
                mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                break;
            case ActionBar.NAVIGATION_MODE_LIST:
                mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                break;
        }
    }

    @Override
    public void setNavigationListAdapter(SpinnerAdapter adapter) {
        Log.d(TAG, "Set navigation list adapter");

        mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Registers this helper, not mListener, as the platform callback so the first-callback
        // filtering below can apply.
        mActivity.getActionBar().setListNavigationCallbacks(adapter, this);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // Setting a subtitle leaves list mode, so the navigation list disappears.
        mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        mActivity.getActionBar().setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int id) {
        mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        mActivity.getActionBar().setSubtitle(id);
    }

    @Override
    public void setOnNavigationListener(OnNavigationListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // The flag is never cleared in this class, so only the first callback after construction
        // is dropped, not the first one after each new adapter.
        if (!mInitialNavigationDone) {
            mInitialNavigationDone = true;
        } else if (mListener != null) {
            // The long id is narrowed to int, keeping the low 32 bits; for example, 4294967301
            // becomes 5.
            mListener.onNavigationItemSelected(itemPosition, (int)itemId);
        }
        // Returns true in both branches, so the platform treats every selection as handled.
        return true;
    }

    @Override
    public void setSelectedNavigationItem(int item) {
        mActivity.getActionBar().setSelectedNavigationItem(item);
    }
}
