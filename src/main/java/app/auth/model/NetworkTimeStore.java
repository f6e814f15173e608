/*
 * Reads a stored network time snapshot from a private SharedPreferences file and returns it as a
 * TimeInfo. The constructor opens the file and an editor once. readTimeInfo reads three long
 * values, logs them, and builds the TimeInfo with no exception attached.
 */
package app.auth.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.commonssdk.ntp.TimeInfo;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkTimeStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public NetworkTimeStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.valsaro.commonssdk_ASDK_NETWORK_TIME", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        this.editor = edit;
    }

    public final TimeInfo readTimeInfo() {
        SharedPreferences sharedPreferences = this.prefs;
        // Absent keys read as 0, so a store that was never written returns a TimeInfo of all
        // zeros.
        long recordedTime = sharedPreferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", 0L);
        long recordedElapsedTime = sharedPreferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", 0L);
        long recordedRoundTripTime = sharedPreferences.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", 0L);
        AsdkLog.d("timeInfo: time: " + recordedTime + "ms elapsedTime: " + recordedElapsedTime + "ms roundTime: " + recordedRoundTripTime);
        // The fourth argument is the exception slot, left null for a value read from storage.
        return new TimeInfo(recordedTime, recordedElapsedTime, recordedRoundTripTime, null);
    }
}
