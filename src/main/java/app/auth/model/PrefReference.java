/*
 * Bundles two preference handles, an encrypted-preferences wrapper and a plain SharedPreferences.
 * The wrapper must not be null, while the SharedPreferences may be null. Equality compares both
 * references through their own equals. The hash mixes both, using 0 for a missing
 * SharedPreferences.
 */
package app.auth.model;

import android.content.SharedPreferences;

import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefReference
{
    public final com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences asdkEncryptedSharedPreferences;
    public final SharedPreferences encryptedSharedPreferences;

    public PrefReference(com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences asdkEncryptedSharedPreferences, SharedPreferences encryptedSharedPreferences) {
        // A null wrapper fails here at construction, so equals and hashCode can dereference it
        // safely later.
        Intrinsics.checkNotNullParameter(asdkEncryptedSharedPreferences, "asdkEncryptedSharedPreferences");
        this.asdkEncryptedSharedPreferences = asdkEncryptedSharedPreferences;
        this.encryptedSharedPreferences = encryptedSharedPreferences;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrefReference)) return false;
        PrefReference otherReference = (PrefReference) other;
        return Intrinsics.areEqual(this.asdkEncryptedSharedPreferences, otherReference.asdkEncryptedSharedPreferences) && Intrinsics.areEqual(this.encryptedSharedPreferences, otherReference.encryptedSharedPreferences);
    }

    public final int hashCode() {
        // The hash is wrapper hash × 31 plus the SharedPreferences hash, or plus 0 when that field
        // is null.
        return (this.encryptedSharedPreferences == null ? 0 : this.encryptedSharedPreferences.hashCode()) + (this.asdkEncryptedSharedPreferences.hashCode() * 31);
    }

    public final String toString() {
        // Both handles are printed through their own toString.
        StringBuilder sb = new StringBuilder("PrefReference(asdkEncryptedSharedPreferences=");
        sb.append(this.asdkEncryptedSharedPreferences);
        sb.append(", encryptedSharedPreferences=");
        sb.append(this.encryptedSharedPreferences);
        sb.append(')');
        return sb.toString();
    }
}
