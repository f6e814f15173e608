/*
 * Device facts and a fixed set of sensitive key names, all read once at class initialization.
 */
package com.valsaro.commonssdk;

import android.os.Build;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class DeviceConstants {
   public static final String osRelease = Build.VERSION.RELEASE;
   public static final String deviceModel = Build.MODEL;
   /**
    * Names are stored exactly as spelled, with 'loginId' in camel case beside snake-case names
    * such as 'user_id'.
    */
   public static final Set<String> sensitiveKeys = SetsKt.setOf(
           new String[]{
           "password",
                   "imei",
                   "imsi",
                   "msisdn",
                   "user_id",
                   "loginId"
           }
   );
}
