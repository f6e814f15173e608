/*
 * A dialog preference whose message, as loaded from its attributes, has the app's version number
 * appended after a space, for example "Version" becomes "Version 2.1".
 */
package com.valsaro.vvm.application.activity;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.valsaro.vvm.application.Utility;

public class SettingsDialogPreference extends DialogPreference{

	public SettingsDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		String versionNumber = Utility.getVersionNumber(context);
		// When no version number is available, the dialog message stays exactly as defined.
		if(versionNumber != null)
		{
			CharSequence msg = getDialogMessage();
			StringBuilder strBuilder = new StringBuilder(msg);
			strBuilder.append(' ');
			strBuilder.append(versionNumber);
			setDialogMessage(strBuilder.toString());
		}
	}

}
