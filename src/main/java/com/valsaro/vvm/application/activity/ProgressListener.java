/*
 * A callback contract for showing, updating and hiding a progress display with a title, message,
 * progress out of max and an offline flag.
 */
package com.valsaro.vvm.application.activity;

import android.content.Context;

public interface ProgressListener {

	public void showProgress(Context context, String title, String Message, long progress, long max, boolean isOffline);
	public void updateProgress(Context context, String title, String Message, long progress, long max, boolean isOffline);
	public void hideProgress(Context context);
}
