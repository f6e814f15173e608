/*
 * The GID comes from MockData only when the debug flag is set and MockData holds one; otherwise
 * readGid asks TelephonyManager, and a missing service or a SecurityException gives null. Brand
 * GIDs are compared without regard to case, so "ab12" matches "AB12". Each check logs the caller,
 * the GID and whether it matched.
 */
package com.valsaro.vvm.application.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.brands.BrandInfo;
import com.valsaro.vvm.application.myaccount.MockData;

/**
 * Checks that the SIM belongs to the brand: its group identifier (GID1) must be one of the
 * brand's. Debug builds may take the GID from MockData.
 */
public class GidUtility {

    private GidUtility() {
    }

    public static boolean checkGid(Context context, BrandInfo brandInfo, String caller, boolean debug) {
        String gid;
        if (debug && MockData.getInstance().hasGid()) {
            gid = MockData.getInstance().getGid();
        } else {
            gid = readGid(context);
        }
        boolean whitelisted = false;
        // A null GID or a null brand skips the loop, so the answer stays false.
        if (gid != null && brandInfo != null) {
            for (String brandGid : brandInfo.getGids()) {
                if (brandGid.equalsIgnoreCase(gid)) {
                    whitelisted = true;
                    break;
                }
            }
        }
        VVMLog.d("GidUtility", caller + ": GID " + gid + (whitelisted ? " in" : " not in") + " whitelist");
        return whitelisted;
    }

    private static String readGid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager != null ? telephonyManager.getGroupIdLevel1() : null;
        } catch (SecurityException e) {
            VVMLog.d("GidUtility", "GID not readable: " + e.getMessage());
            return null;
        }
    }
}
