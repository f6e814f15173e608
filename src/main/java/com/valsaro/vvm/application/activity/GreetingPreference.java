/*
 * Shows a preference whose summary line is forced onto a single line, with an ellipsis at the end
 * when the text is too long.
 */
package com.valsaro.vvm.application.activity;

import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class GreetingPreference extends Preference {

	public GreetingPreference(Context context) {
		super(context);
	}
	
	public GreetingPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GreetingPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		TextView greetingTitle = (TextView) view.findViewById(android.R.id.summary);
		// Layouts without a summary view are left untouched.
		if(greetingTitle != null)
		{
			greetingTitle.setSingleLine();
			greetingTitle.setEllipsize(TextUtils.TruncateAt.END);
		}
	}
}
