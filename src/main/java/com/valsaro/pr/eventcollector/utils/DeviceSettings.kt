/*
 * Reports whether the device's automatic time or automatic time zone is switched off by reading
 * Settings.Global. Any value other than 1, including a missing setting, counts as disabled. The
 * combined check is true if either one is disabled.
 */
package com.valsaro.pr.eventcollector.utils

import android.content.Context
import android.provider.Settings

object DeviceSettings {
    @JvmStatic
    fun isAutoDateTimeSettingsDisabled(context: Context): Boolean {
        // The debug message calls both checks again, separately from the value returned below, so
        // each setting is read several times per call.
        CsdkLog.d(
            String.format(
                "DeviceSettings" + " isAutoDateTimeSettingsDisabled: %s, autoTime: %s, autoTimeZone: %s",
                if (isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(
                        context
                    )
                ) "yes" else "no", if (isAutoTimeSettingsDisabled(context)) "disabled" else "enabled",
                if (isAutoTimeZoneSettingsDisabled(context)) "disabled" else "enabled"
            )
        )
        return isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context)
    }

    @Synchronized
    fun isAutoTimeSettingsDisabled(context: Context): Boolean {
        // The -1 stays in place when the setting is missing, so the method then reports the
        // setting as disabled.
        var autoTime = -1
        try {
            autoTime = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME)
        } catch (ex: Settings.SettingNotFoundException) {
            CsdkLog.e("DeviceSettings" + " isAutoTimeSettingsDisabled setting not found. " + ex.message)
        }
        return autoTime != 1
    }

    @Synchronized
    fun isAutoTimeZoneSettingsDisabled(context: Context): Boolean {
        var autoTimeZone = -1
        try {
            autoTimeZone =
                Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE)
        } catch (ex: Settings.SettingNotFoundException) {
            // A missing time-zone setting is only logged at debug level, while a missing auto-time
            // setting is logged as an error.
            CsdkLog.d("DeviceSettings" + " isAutoTimeZoneSettingsDisabled setting not found. " + ex.message)
        }
        return autoTimeZone != 1
    }
}
