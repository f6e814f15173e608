/*
 * Hosts the main screen as two tabs, an inbox showing VoicemailsListActivity and a greetings tab
 * showing GreetingsActivity, each with a header inflated from tab_header. onCreate picks a theme
 * by device model before building the tabs. Any tab switch resets VoicemailsController, and a new
 * intent carrying the memory-full extra brings the inbox forward with that intent's extras.
 */
package com.valsaro.vvm.application.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.valsaro.vvm.application.R;

public class VVMTabActivity extends TabActivity {
    public VVMTabActivity(){

    }
    /**
     * The Build.MODEL value that selects the NoListViewStyle theme instead of the plain no-title
     * theme.
     */
    private final String DEVICE_MODEL_NIGHTWING="SGH-T839";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            if(Build.MODEL.equals(DEVICE_MODEL_NIGHTWING)){
                 setTheme(R.style.VVMThemeNoTitleNoListViewStyle);
            }
            else{
                setTheme(R.style.VVMThemeNoTitle);
            }
            // setTheme runs before super.onCreate and setContentView so the chosen theme applies
            // to the views they create.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.main);

            TabHost tabHost = getTabHost();  // The activity TabHost

            // Create an Intent to launch an Activity for the tab (to be reused)
            Intent intent = new Intent().setClass(this, VoicemailsListActivity.class);

            // Initialize a TabSpec for voicemail tab and add it to the TabHost
            View voicemailTabView = this.getLayoutInflater().inflate(R.layout.tab_header, null);
            ((TextView)voicemailTabView.findViewById(R.id.header_title)).setText(R.string.messages_label);
            // The inbox is added first, so it sits at index 0; setCurrentTab(0) here and in
            // onNewIntent relies on that.
            TabHost.TabSpec spec = tabHost.newTabSpec("INBOX").setIndicator(voicemailTabView).setContent(intent);
            tabHost.addTab(spec);

            // Do the same for the other tabs
            intent = new Intent().setClass(this, GreetingsActivity.class);
            View greetingTabView = this.getLayoutInflater().inflate(R.layout.tab_header, null);
            ((TextView)greetingTabView.findViewById(R.id.header_title)).setText(R.string.greetings_label);
            spec = tabHost.newTabSpec("Greetings").setIndicator(greetingTabView).setContent(intent);
            tabHost.addTab(spec);

            tabHost.setCurrentTab(0);

            // Every tab change calls VoicemailsController.reset(), whichever tab id is passed.
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                public void onTabChanged(String tabId) {
                    VoicemailsController.reset();
                }
            });
        }

        /* (non-Javadoc)
         * @see android.app.Activity#onNewIntent(android.content.Intent)
         */
        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Only the memory-full extra is handled. The inbox is made current first, so
            // getCurrentActivity returns the inbox activity, which then gets a new intent carrying
            // the received extras.
            if (intent.hasExtra("com.valsaro.vvm.intent.extra.MEMORY_FULL")) {
                getTabHost().setCurrentTab(0);
                Intent newIntent = new Intent().setClass(this, VoicemailsListActivity.class);
                newIntent.putExtras(intent);
                getCurrentActivity().setIntent(newIntent);
            }
        }
}
