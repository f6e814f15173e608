package com.valsaro.vvm.application;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers of the older classes.
 */
public class Utility {

    private Utility() {
    }

    /**
     * The installed version name of this app, or null when the package manager has none.
     */
    public static String getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
