/*
 * Builds the activity's action bar from an inflated custom layout instead of the platform's own
 * home and title views. Each setup method follows the same order: clear the action buttons, hide
 * home and title, enable custom display, inflate a layout, install it, then fill in the activity
 * title. Some setups also add a fixed subtitle string. Others put a back arrow on the title that
 * finishes the activity when tapped. Navigation lists and subtitles are ignored at this level, and
 * setTitleMaxLines reaches the platform's own title view by looking up its resource name.
 */
package com.valsaro.vvm.application.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valsaro.vvm.application.Log;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.activity.setup.LaunchSetupActivity;
import com.valsaro.vvm.application.common.CompatibilityUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ActionBarHelperHoneycomb extends ActionBarHelper {

	private static final String TAG = ActionBarHelperHoneycomb.class.getSimpleName();
	private View mRefreshIndeterminateProgressView = null;

	// The options menu, so we can look for the refresh item when the refreshing
	// property changes
	private Menu mOptionsMenu;

	protected ActionBarHelperHoneycomb(Activity activity) {
		super(activity);
	}

	@Override
	public void setRefreshActionItemState(boolean refreshing) {
		if (mOptionsMenu == null) {
			return;
		}

	}

	/**
	 * Uses the activity itself as the context for inflating action bar content; the ICS subclass
	 * overrides this to use the action bar's themed context.
	 */
	protected Context getActionBarThemedContext() {
		return mActivity;
	}

	@Override
	public void setNavigationListAdapter(SpinnerAdapter adapter) {
		// Not supported by this interface
	}

	@Override
	public void setSubtitle(CharSequence subtitle) {
		// Not supported by this interface
	}

	@Override
	public void setSubtitle(int id) {
		// Not supported by this interface
	}

	@Override
	public void setOnNavigationListener(OnNavigationListener listener) {
		// Not supported by this interface
	}

	@Override
	public void setTitleMaxLines(int maxlines) {
		
		if (mActivity != null) {
			Resources res = mActivity.getResources();
			if(res != null) {
				// getIdentifier returns 0 when the platform has no such id, and in that case
				// nothing is changed.
				int actionBarTitleId = res.getIdentifier("action_bar_title", "id", "android");
				if (actionBarTitleId != 0) {
					View v = mActivity.findViewById(actionBarTitleId);
					if (v != null && v instanceof TextView) {
						TextView actionBarTitle = (TextView) v;
						// Only values above one turn single-line mode off, so the extra lines can
						// show; for example, 2 gives a wrapping title of at most two lines, while
						// 1 leaves the single-line flag as it was.
						if(maxlines > 1 )
							actionBarTitle.setSingleLine(false);
						actionBarTitle.setMaxLines(maxlines);
					}
				}
			}
		}
	}

	@Override
	public View getActionBar() {
		// Returns whatever custom view the most recent setup method installed.
		return mActivity.getActionBar().getCustomView();
	}

	@Override
	public void setupDefaultActionBar() {
		Log.d(TAG, "setupDefaultActionBar");
		ActionBar actionBar = mActivity.getActionBar();
		clearActionButtons();
		// Home and the built-in title are hidden so only the custom layout set below is visible.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		// With a null parent, the layout params of the XML root are not applied, and setCustomView
		// gives the view the action bar's default params.
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater()
				.inflate(R.layout.actionbar_default, null);
		actionBar.setCustomView(actionBarLayout);

		TextView activityTitle = (TextView) actionBarLayout
				.findViewById(R.id.title);


			activityTitle.setText(mActivity.getTitle());
			//Don't add back arrow during first time nut
			if(mActivity.getClass().getName() != LaunchSetupActivity.class.getName())
			{
				// The back arrow and its finish-on-tap handler are added only once the preferences
				// report that first-time setup is complete; before that, the title stays plain
				// text.
				if (Preferences.getPreferences(mActivity).isNutComplete()) {
					activityTitle.setCompoundDrawablesWithIntrinsicBounds(CompatibilityUtil.getDrawable(mActivity, R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
	
					// Tapping the title acts as a back button by finishing the current activity.
					activityTitle.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v)
						{
							mActivity.finish();
						}
					});
				}
			}
		}

	@Override
	public void setupInboxActionBar() {
		Log.d(TAG, "setupInboxActionBar");
		ActionBar actionbar = mActivity.getActionBar();
		clearActionButtons();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.actionbar_inbox, null);
		actionbar.setCustomView(actionBarLayout);
		TextView activityTitle = (TextView) actionBarLayout.findViewById(R.id.title_text_view);
		// Layouts without this id keep their title text as inflated.
		if (activityTitle != null) {
			activityTitle.setText(mActivity.getTitle());
		}
	}


	@Override
	public void setUpInboxPlayAllActionbar() {
		Log.d(TAG, "setUpInboxPlayAllActionbar");
		ActionBar actionbar = mActivity.getActionBar();
		clearActionButtons();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.actionbar_play_all, null);
		actionbar.setCustomView(actionBarLayout);
		TextView activityTitle = (TextView) actionBarLayout.findViewById(R.id.title_text_view);
		TextView activitySubtitle = (TextView) actionBarLayout.findViewById(R.id.actionbarSubtitle);
		// Title and subtitle are filled only when both views exist; if either is missing, neither
		// is set.
		if (activityTitle != null && activitySubtitle != null) {
			activityTitle.setText(mActivity.getTitle());
			activitySubtitle.setText(R.string.playing_all);
		}
	}

	@Override
	public void setUpInboxDeleteActionbar() {
		Log.d(TAG, "setUpInboxDeleteActionbar");
		ActionBar actionbar = mActivity.getActionBar();
		clearActionButtons();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.actionbar_delete_multiple, null);
		actionbar.setCustomView(actionBarLayout);
		TextView activityTitle = (TextView) actionBarLayout.findViewById(R.id.title_text_view);
		TextView activitySubtitle = (TextView) actionBarLayout.findViewById(R.id.actionbarSubtitle);
		if (activityTitle != null && activitySubtitle != null) {
			activityTitle.setText(mActivity.getTitle());
			activitySubtitle.setText(R.string.select_messages_to_delete);
		}
	}

	@Override
	public void setUpMessageViewActionbar() {
		Log.d(TAG, "setUpMessageViewActionbar");
		ActionBar actionbar = mActivity.getActionBar();
		clearActionButtons();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.actionbar_message_view, null);
		actionbar.setCustomView(actionBarLayout);
		TextView activityTitle = (TextView) actionBarLayout.findViewById(R.id.title_text_view);
		if (activityTitle != null) {
			activityTitle.setText(mActivity.getTitle());
			// Unlike the default bar, this back arrow is added with no check on setup state.
			activityTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
			activityTitle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					mActivity.finish();
				}
			});
		}
	}

	// Precondition: Only use this class with the right platform version (at least API Level 11)
	@Override
	public void setUpGreetingsActionbar() {
		Log.d(TAG, "setUpGreetingsActionbar");
		ActionBar actionbar = mActivity.getActionBar();
		clearActionButtons();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		ViewGroup actionBarLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.actionbar_greetings, null);
		actionbar.setCustomView(actionBarLayout);
		TextView activityTitle = (TextView) actionBarLayout.findViewById(R.id.title_text_view);
		if (activityTitle != null) {
			activityTitle.setText(mActivity.getTitle());
			// Same title, back arrow and finish-on-tap behaviour as the message view bar, on the
			// greetings layout.
			activityTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.abc_ic_ab_back_holo_dark), null, null, null);
			activityTitle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					mActivity.finish();
				}
			});
		}
	}
}
