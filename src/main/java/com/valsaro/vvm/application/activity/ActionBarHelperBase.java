/*
 * Emulates an action bar on windows that use a custom title. The window feature is requested in
 * onCreate, and the actionbar_compat layout is installed in onPostCreate. After that, each setup
 * method clears the bar container, inflates a screen-specific layout into it and wires up the
 * title, the optional navigation spinner and the subtitle. The fields hold the views found during
 * the latest setup plus the navigation mode, subtitle and line limit, and checkTitlebarLayout
 * reapplies that state whenever the mode, adapter or subtitle changes, so those setters can run
 * before or after the views exist. A wrapped menu inflater records which menu items ask to be
 * shown as actions, then hands inflation to the platform inflater.
 */
package com.valsaro.vvm.application.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valsaro.vvm.application.Log;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.activity.setup.LaunchSetupActivity;
import com.valsaro.vvm.application.common.CompatibilityUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Works through mActivity, supplied by the superclass constructor; view lookups go through the
 * activity, so they return null until the custom title layout is installed.
 */
public class ActionBarHelperBase extends ActionBarHelper {
    private static final String TAG = "ActionBarHelper";

    /**
     * Android resource namespace used to read the id and showAsAction attributes of menu items in
     * loadActionBarMetadata.
     */
    private static final String MENU_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private static final String MENU_ATTR_ID = "id";
    private static final String MENU_ATTR_SHOW_AS_ACTION = "showAsAction";

    /**
     * Ids of menu items whose showAsAction is always or ifRoom. Each WrappedMenuInflater.inflate
     * call adds to it and clearActionButtons empties it; as a set, an id seen in several
     * inflations is kept once.
     */
    protected Set<Integer> mActionItemIds = new HashSet<Integer>();

    private View.OnClickListener mTitleClickListener;
    private TextView mTitleText;
    private View mTitleView;
    private Spinner mNaviSpinner;
    private OnNavigationListener mNaviListener;
    private SpinnerAdapter mNaviAdapter;
    /**
     * Holds one of the ActionBar NAVIGATION_MODE constants and starts at 0, which is
     * NAVIGATION_MODE_STANDARD. Setup switches it to list mode whenever an adapter is already
     * stored.
     */
    private int mNavigationMode;
    private CharSequence mSubtitle;
    private TextView mSubtitleView;
    /**
     * Bottom padding read from the title text at setup; the spinnerless value is that padding plus
     * 6, so 10 px becomes 16 px.
     */
    private int mTitlebarBottomPadding;
    private int mSpinnerlessBottomPadding;
    /**
     * Line limit for the title text; values above 1 also turn off single-line mode. It is kept
     * here so each setup can reapply it to the newly found views.
     */
    private int mTitleMaxLines = 1;

    protected ActionBarHelperBase(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before the activity sets its content view, because the platform rejects feature
        // requests after that; onPostCreate depends on this request.
        mActivity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Installs the compat bar layout as the custom title. Until this runs, getActionBarCompat
        // finds nothing and every setup method returns early.
        mActivity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_compat);
    }

    @Override
    public void clearActionButtons() {
        Log.d(TAG, "Clear action buttons");
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat != null) {
            // Removes the home item, any inflated screen layout and any action buttons, so the
            // next setup starts from an empty container.
            actionBarCompat.removeAllViews();
        }
        // Only the title view reference is dropped; mTitleText and the spinner fields keep
        // pointing at removed views until a setup method looks them up again.
        mTitleView = null;
        mActionItemIds.clear();
    }

    @Override
    public void setupDefaultActionBar() {

        Log.d(TAG, "Enter setupActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Attaches the home item layout into the bar, and the lookups below depend on its ids.
        // Calling this again without clearActionButtons adds a second copy.
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_home_item, actionBarCompat, true);

        // Add Home item
        LinearLayout homeItem = (LinearLayout) actionBarCompat.findViewById(R.id.actionbar_homeitem);
        View homeImage = actionBarCompat.findViewById(R.id.actionbar_app_icon);

        // Load the title view
        mTitleView = homeItem.findViewById(R.id.actionbar_title);

        // Find references to title
        mTitleText = (TextView) mTitleView.findViewById(R.id.title_text_view);
        if (homeItem != null) {

            // The back item is hidden in both branches below; they differ only in whether the home
            // item gets the actionbar_bg background.
            actionBarCompat.findViewById(R.id.actionbar_back).setVisibility(View.GONE);
            // Taken for the task's root activity or when the running class is LaunchSetupActivity.
            if (mActivity.isTaskRoot() || mActivity.getClass().getName() == LaunchSetupActivity.class.getName()) {
                homeItem.setBackgroundResource(R.drawable.actionbar_bg);
                // Top-level activity or setup: hide the back item and app icon

                View backItem = actionBarCompat.findViewById(R.id.actionbar_back);
                backItem.setVisibility(View.GONE);
                homeImage.setVisibility(View.GONE);
                // Make title clickable

                handleActionbarBackButton();

            } else {
                // Secondary activity: hide the app icon
                homeImage.setVisibility(View.GONE);

                // Make title clickable

                handleActionbarBackButton();
            }

        }

        // Single-line mode is lifted only for a limit above 1; a limit of 1 or less keeps the
        // layout's line mode and still applies setMaxLines.
        if (mTitleMaxLines > 1) {
            mTitleText.setSingleLine(false);
        }
        mTitleText.setMaxLines(mTitleMaxLines);

        // Set up navi spinner
        mNaviSpinner = (Spinner) mTitleView.findViewById(R.id.navi_spinner);
        if (mNaviSpinner != null) {
            // Forwards a selection to mNaviListener with the position as the item index and 0 as
            // the id. The listener is read at selection time, so it can be set after setup.
            mNaviSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (mNaviListener != null) {
                        mNaviListener.onNavigationItemSelected(position, 0);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // An adapter supplied earlier, possibly before this spinner existed, switches the bar
            // to list mode and is attached to the new spinner.
            if (mNaviAdapter != null) {
                mNavigationMode = ActionBar.NAVIGATION_MODE_LIST;
                mNaviSpinner.setAdapter(mNaviAdapter);
            }
        }

        mSubtitleView = (TextView) mTitleView.findViewById(R.id.actionbar_subtitle);
        // Hidden by default; checkTitlebarLayout shows it again in standard mode when a subtitle
        // is stored.
        mSubtitleView.setVisibility(View.GONE);
        // Adjust layout
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (mTitleView.getLayoutParams());
        mTitlebarBottomPadding = mTitleText.getPaddingBottom();
        // A bottom padding of 8 px gives a spinnerless padding of 14 px.
        mSpinnerlessBottomPadding = mTitlebarBottomPadding + 6;

        // Applies the current mode to the new views: standard mode shows the title and subtitle,
        // while list mode with an adapter shows the spinner in place of the title.
        checkTitlebarLayout();

        // Set title text
        Log.d(TAG, "Activity title:" + mActivity.getTitle());
        mTitleText.setText(mActivity.getTitle());

        // If the activity has a title view and also uses our custom title
        // implementation,
        // make sure the title view has the activity title
        TextView titleView = (TextView) mActivity.findViewById(R.id.actionbar_compat_title);
        if (titleView != null) {
            titleView.setText(mActivity.getTitle());
        }

    }

    /**
     * Shows the back arrow and makes a tap on the title finish the activity. This happens only
     * outside the setup activity and only once isNutComplete returns true in the preferences.
     */
    private void handleActionbarBackButton() {
        if (mActivity.getClass().getName() != LaunchSetupActivity.class.getName() && Preferences.getPreferences(mActivity).isNutComplete()) {
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(CompatibilityUtil.getDrawable(mActivity, R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
            mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.finish();
                }
            });
        }
    }

    /**
     * Same title, spinner and subtitle wiring as setupDefaultActionBar, but actionbar_title is
     * looked up directly in the bar container instead of inside a home item, with no back-item
     * handling. Callers inflate their screen layout first.
     */
    public void setupActionBarTitle() {
        Log.d(TAG, "Enter setupActionBarTitle, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Find references to title
        mTitleView = actionBarCompat.findViewById(R.id.actionbar_title);
        mTitleText = (TextView) mTitleView.findViewById(R.id.title_text_view);

        if (mTitleMaxLines > 1) {
            mTitleText.setSingleLine(false);
        }
        mTitleText.setMaxLines(mTitleMaxLines);

        // Set up navi spinner
        mNaviSpinner = (Spinner) mTitleView.findViewById(R.id.navi_spinner);
        if (mNaviSpinner != null) {
            mNaviSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (mNaviListener != null) {
                        mNaviListener.onNavigationItemSelected(position, 0);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (mNaviAdapter != null) {
                mNavigationMode = ActionBar.NAVIGATION_MODE_LIST;
                mNaviSpinner.setAdapter(mNaviAdapter);
            }
        }

        mSubtitleView = (TextView) mTitleView.findViewById(R.id.actionbar_subtitle);
        mSubtitleView.setVisibility(View.GONE);
        // Adjust layout
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (mTitleView.getLayoutParams());
        mTitlebarBottomPadding = mTitleText.getPaddingBottom();
        mSpinnerlessBottomPadding = mTitlebarBottomPadding + 6;

        checkTitlebarLayout();

        // Set title text
        Log.d(TAG, "Activity title:" + mActivity.getTitle());
        mTitleText.setText(mActivity.getTitle());

        // If the activity has a title view and also uses our custom title
        // implementation,
        // make sure the title view has the activity title
        TextView titleView = (TextView) mActivity.findViewById(R.id.actionbar_compat_title);
        if (titleView != null) {
            titleView.setText(mActivity.getTitle());
        }

    }

    @Override
    public void setupInboxActionBar() {
        // Clears previous buttons and layouts first, so the inflated layout becomes the only
        // content of the bar.
        clearActionButtons();

        Log.d(TAG, "Enter setupInboxActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Add Inbox
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_inbox_base, actionBarCompat, true);

        // Runs after inflation so the title lookups find views in the new layout; the app name
        // then replaces the activity title set inside.
        setupActionBarTitle();

        mTitleText.setText(R.string.app_name);
    }

    @Override
    public void setUpInboxPlayAllActionbar() {
        clearActionButtons();

        Log.d(TAG, "Enter setupPlayAllActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Add Play All
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_play_all_base, actionBarCompat, true);

        setupActionBarTitle();

        mTitleText.setText(R.string.app_name);

    }

    @Override
    public void setUpInboxDeleteActionbar() {
        clearActionButtons();

        Log.d(TAG, "Enter setupInboxDeleteActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Add Inbox Delete
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_delete_multiple_base, actionBarCompat, true);

        setupActionBarTitle();

        // The title shows the delete label instead of the app name.
        mTitleText.setText(R.string.delete_label);
    }

    @Override
    public void setUpMessageViewActionbar() {
        clearActionButtons();

        Log.d(TAG, "Enter setupMessageViewActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Add Message View
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_message_view_base, actionBarCompat, true);

        setupActionBarTitle();

        mTitleText.setText(R.string.message_view_title);
        // Unlike handleActionbarBackButton, this adds the back arrow and finish-on-click without
        // checking the activity or the preferences.
        mTitleText.setCompoundDrawablesWithIntrinsicBounds(CompatibilityUtil.getDrawable(mActivity, R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
        mTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

    }

    @Override
    public void setUpGreetingsActionbar() {
        clearActionButtons();

        Log.d(TAG, "Enter setupGreetingsActionBar, navi mode = " + mNavigationMode + "," + ((mNavigationMode == ActionBar.NAVIGATION_MODE_LIST) ? "List" : "None"));
        ViewGroup actionBarCompat = getActionBarCompat();
        if (actionBarCompat == null) {
            return;
        }

        // Add Greetings
        mActivity.getLayoutInflater().inflate(R.layout.actionbar_greetings_base, actionBarCompat, true);

        setupActionBarTitle();

        mTitleText.setText(R.string.greetings_title);
        // Back arrow and finish-on-click are added unconditionally, as on the message view bar.
        mTitleText.setCompoundDrawablesWithIntrinsicBounds(CompatibilityUtil.getDrawable(mActivity, R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
        mTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
    }

    @Override
    public Spinner getNavigationSpinner() {
        // Null before any setup or when the title layout has no spinner; after clearActionButtons
        // it may refer to a removed view.
        return mNaviSpinner;
    }

    @Override
    public void setNavigationMode(int mode) {
        mNavigationMode = mode;
        // Reapplies visibility at once; if the views are not found yet, the next setup applies the
        // mode.
        checkTitlebarLayout();
    }

    /**
     * Standard mode changes views only when a subtitle view exists, tab mode has no handling, and
     * list mode acts only once an adapter is set. Setting list mode without an adapter therefore
     * leaves the views as they were.
     */
    private void checkTitlebarLayout() {
        switch (mNavigationMode) {

            case ActionBar.NAVIGATION_MODE_STANDARD:
                if (mSubtitleView != null) {
                    if (mSubtitle != null) {
                        mSubtitleView.setText(mSubtitle);
                        mSubtitleView.setVisibility(View.VISIBLE);
                    } else {
                        mSubtitleView.setVisibility(View.GONE);
                    }
                    if (mTitleText != null) {
                        mTitleText.setVisibility(View.VISIBLE);
                    }
                    if (mNaviSpinner != null) {
                        mNaviSpinner.setVisibility(View.GONE);
                    }
                    // The title goes back to being non-clickable with a transparent background.
                    setTitleClickable(false);
                }
                break;

            case ActionBar.NAVIGATION_MODE_TABS:

                break;

            case ActionBar.NAVIGATION_MODE_LIST:
                if (mNaviAdapter != null) {

                    if (mNaviSpinner != null) {
                        mNaviSpinner.setVisibility(View.VISIBLE);
                    }
                    if (mTitleText != null) {
                        mTitleText.setVisibility(View.GONE);
                    }
                    // A tap on the title then opens the spinner through setTitleClickable.
                    setTitleClickable(true);
                }
                break;
        }
    }

    @Override
    public void setRefreshActionItemState(boolean refreshing) {
        // Both views are found by id anywhere in the activity; they exist only if
        // addActionItemCompatFromMenuItem created the refresh button and its progress indicator.
        View refreshButton = mActivity.findViewById(R.id.actionbar_compat_item_refresh);
        View refreshIndicator = mActivity.findViewById(R.id.actionbar_compat_item_refresh_progress);

        // Refreshing hides the button and shows the indicator, and finishing does the reverse; a
        // view that is missing is skipped.
        if (refreshButton != null) {
            refreshButton.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        }
        if (refreshIndicator != null) {
            refreshIndicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        Log.d(TAG, "Title changed to " + title);
        TextView titleView = (TextView) mActivity.findViewById(R.id.actionbar_compat_title);
        if (titleView != null) {
            Log.d(TAG, "Title view found");
            titleView.setText(title);
        }

        if (mTitleText != null) {
            Log.d(TAG, "mTitleText found");
            mTitleText.setText(title);
        }
    }

    /**
     * @return a wrapped MenuInflater that is capable of handling extra data
     *         "showAsAction" for action items.
     * @param superMenuInflater
     */
    @Override
    public MenuInflater getMenuInflater(MenuInflater superMenuInflater) {
        // A new wrapper is created for each call, and every wrapper adds to the shared
        // mActionItemIds.
        return new WrappedMenuInflater(mActivity, superMenuInflater);
    }

    private ViewGroup getActionBarCompat() {
        // Null until onPostCreate has installed the custom title layout; every caller checks for
        // that.
        return (ViewGroup) mActivity.findViewById(R.id.actionbar_compat);
    }

    /**
     * @param item
     * @return The ImageButton view that was added to the ActionBar, null if
     *         nothing was added.
     */
    private View addActionItemCompatFromMenuItem(final MenuItem item) {
        final int itemId = item.getItemId();

        ViewGroup actionBar = getActionBarCompat();
        if (actionBar == null) {
            Log.d(TAG, "Action bar is null");
            return null;
        }

        // Takes its style from the actionbarCompatItemStyle theme attribute, fills the bar's
        // height and sizes its width to its content.
        ImageButton actionButton = new ImageButton(mActivity, null, R.attr.actionbarCompatItemStyle);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionButton.setLayoutParams(params);
        // Only the refresh item gets a fixed view id, so that setRefreshActionItemState can find
        // it.
        if (itemId == R.id.menu_refresh) {
            actionButton.setId(R.id.actionbar_compat_item_refresh);
        }

        actionButton.setImageDrawable(item.getIcon());
        actionButton.setScaleType(ImageView.ScaleType.CENTER);
        actionButton.setContentDescription(item.getTitle());
        // Clicks go through the activity's options menu handling, as if the item had been picked
        // from the menu.
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        });

        actionBar.addView(actionButton);

        // create refresh progress indicator, if appropriate
        if (item.getItemId() == R.id.menu_refresh) {
            // create progress indicator and add it after the refresh item
            ProgressBar progress = new ProgressBar(mActivity, null, R.attr.actionbarCompatProgressIndicatorStyle);
            int buttonWidthPx = mActivity.getResources().getDimensionPixelSize(R.dimen.actionbar_compat_button_width);
            int buttonHeightPx = mActivity.getResources().getDimensionPixelSize(R.dimen.actionbar_compat_height);
            // The indicator is half a button wide and centred in the button's area: a width of 56
            // and a height of 48 give a size of 28, side margins of 14 and a top margin of 10.
            int progIndicatorSizePx = buttonWidthPx / 2;
            LinearLayout.LayoutParams progParams = new LinearLayout.LayoutParams(progIndicatorSizePx, progIndicatorSizePx);
            progParams.setMargins((buttonWidthPx - progIndicatorSizePx) / 2, (buttonHeightPx - progIndicatorSizePx) / 2,
                    (buttonWidthPx - progIndicatorSizePx) / 2, 0);
            progress.setLayoutParams(progParams);
            // Starts hidden; setRefreshActionItemState shows it while refreshing.
            progress.setVisibility(View.GONE);
            progress.setId(R.id.actionbar_compat_item_refresh_progress);
            actionBar.addView(progress);
        }

        return actionButton;
    }

    @Override
    public void setNavigationListAdapter(SpinnerAdapter adapter) {
        // Stored so that a spinner created by a later setup receives it; attached now if a spinner
        // already exists.
        mNaviAdapter = adapter;
        if (mNaviSpinner != null) {
            mNaviSpinner.setAdapter(mNaviAdapter);
        }
        // Supplying an adapter forces list mode.
        mNavigationMode = ActionBar.NAVIGATION_MODE_LIST;
        checkTitlebarLayout();
    }

    /**
     * Acts on the actionbar_title view found in the bar. When clickable, it gets the item
     * background and a tap opens the spinner's dropdown; otherwise the background becomes
     * transparent and click handling is removed. Does nothing before the bar exists.
     */
    private void setTitleClickable(boolean clickable) {
        ViewGroup actionBar = getActionBarCompat();
        if (actionBar == null) {
            return;
        }

        View title = actionBar.findViewById(R.id.actionbar_title);
        if (title != null) {
            if (clickable) {
                title.setBackgroundResource(R.drawable.actionbar_compat_item);
                title.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mNaviSpinner != null) {
                            mNaviSpinner.performClick();
                        }
                    }
                });
            } else {
                title.setBackgroundColor(CompatibilityUtil.getColor(mActivity, android.R.color.transparent));
                title.setOnClickListener(null);
                title.setClickable(false);
            }
        }
    }

    @Override
    public void setSubtitle(CharSequence title) {
        // Setting a subtitle forces standard mode, which hides the spinner; a null title hides the
        // subtitle view.
        mSubtitle = title;
        mNavigationMode = ActionBar.NAVIGATION_MODE_STANDARD;
        checkTitlebarLayout();
    }

    @Override
    public void setSubtitle(int id) {
        // Resolves the string resource at call time; otherwise the same as the text overload.
        mSubtitle = mActivity.getString(id);
        mNavigationMode = ActionBar.NAVIGATION_MODE_STANDARD;
        checkTitlebarLayout();
    }

    @Override
    public void setOnNavigationListener(OnNavigationListener callback) {
        // Read at each spinner selection, so a replacement affects only later selections.
        mNaviListener = callback;
    }

    @Override
    public void setSelectedNavigationItem(int position) {
        if (mNaviSpinner != null) {
            // Ignored while no spinner has been found.
            mNaviSpinner.setSelection(position);
        }
    }

    @Override
    public void setTitleMaxLines(int maxlines) {
        // Stored even when there is no title view, so the next setup applies it.
        mTitleMaxLines = maxlines;
        if (mTitleText != null) {
            if (mTitleMaxLines > 1) {
                mTitleText.setSingleLine(false);
            }
            mTitleText.setMaxLines(mTitleMaxLines);
        }
    }

    @Override
    public View getActionBar() {
        // Null before onPostCreate installs the compat layout.
        return mActivity.getWindow().findViewById(R.id.actionbar_compat);
    }

    /**
     * Built with the activity as context; it reads extra data from the menu XML and delegates the
     * actual inflation to the wrapped platform inflater.
     */
    private class WrappedMenuInflater extends MenuInflater {
        MenuInflater mInflater;

        public WrappedMenuInflater(Context context, MenuInflater inflater) {
            super(context);
            mInflater = inflater;
        }

        /**
         * Inflate a menu hierarchy from the specified XML resource. Throws
         * {@link android.view.InflateException} if there is an error.
         *
         * @param menuRes
         *            Resource ID for an XML layout resource to load (e.g.,
         *            <code>R.menu.main_activity</code>)
         * @param menu
         *            The Menu to inflate into. The items and submenus will be
         *            added to this Menu.
         */
        @Override
        public void inflate(int menuRes, Menu menu) {
            // Metadata is read first with a separate parser, so showAsAction ids are recorded
            // before the items exist in the menu.
            loadActionBarMetadata(menuRes);

            // inflate original android.view.MenuInflater
            mInflater.inflate(menuRes, menu);
        }

        /**
         * Parses the menu XML and records the ids of items whose
         * "showAsAction" is "always" or "ifRoom".
         *
         * @param menuResId
         */
        private void loadActionBarMetadata(int menuResId) {
            XmlResourceParser parser = null;
            try {
                // Parses the compiled menu resource directly; an unknown resource id makes getXml
                // throw a resource-not-found runtime exception, which is not caught here.
                parser = mActivity.getResources().getXml(menuResId);
                int eventType = parser.getEventType();
                int itemId;
                int showAsAction;
                boolean eof = false;

                while (!eof) {
                    // Events other than START_TAG and END_DOCUMENT, such as END_TAG or TEXT, fall
                    // through the switch and are skipped.
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("item")) {
                                // Items without an android:id read as 0 and are skipped.
                                itemId = parser.getAttributeResourceValue(MENU_RES_NAMESPACE, MENU_ATTR_ID, 0);
                                if (itemId != 0) {
                                    // When showAsAction is absent the default is -1, which matches
                                    // neither accepted value. Combined flags such as
                                    // ifRoom|withText give an integer equal to neither constant,
                                    // so that item is not recorded.
                                    showAsAction = parser.getAttributeIntValue(MENU_RES_NAMESPACE, MENU_ATTR_SHOW_AS_ACTION, -1);
                                    if (showAsAction == MenuItem.SHOW_AS_ACTION_ALWAYS || showAsAction == MenuItem.SHOW_AS_ACTION_IF_ROOM) {
                                        mActionItemIds.add(itemId);
                                    }
                                }
                            }
                            break;

                        case XmlPullParser.END_DOCUMENT:
                            eof = true;
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                // Parse and read errors are rethrown as InflateException, the type that menu
                // inflation reports.
                throw new InflateException("Error inflating menu XML", e);
            } catch (IOException e) {
                throw new InflateException("Error inflating menu XML", e);
            } finally {
                // Runs on every path, including the rethrows above.
                if (parser != null)
                    parser.close();
            }
        }
    }
}
