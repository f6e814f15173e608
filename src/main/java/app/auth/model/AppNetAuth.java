/*
 * Holds two version strings, one for the SDK and one for the app, as a serializable value. The
 * deserializing constructor takes a bit mask of the fields that arrived and fills in defaults for
 * the missing ones. The no-argument constructor uses those same defaults. equals, hashCode and
 * toString all cover both fields.
 */
package app.auth.model;

import com.valsaro.commonssdk.utils.DeviceUtils;
import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class AppNetAuth {
    public final String asdkVersion;
    public final String appVersion;

    /**
     * Bit 0 of seen marks asdkVersion as present and bit 1 marks appVersion. For example, seen = 2
     * keeps the appVersion argument and sets asdkVersion to "10.3.0".
     */
    public AppNetAuth(int seen, String asdkVersion, String appVersion) {
        if ((seen & 0) != 0) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0, AppNetAuthSerializer.descriptor);
            throw null;
        }

        if ((seen & 1) == 0) {
            this.asdkVersion = "10.3.0";
        } else {
            this.asdkVersion = asdkVersion;
        }

        if ((seen & 2) == 0) {
            this.appVersion = DeviceUtils.INSTANCE.getAppVersionName();
        } else {
            this.appVersion = appVersion;
        }
    }

    public AppNetAuth() {
        String appVersionName = DeviceUtils.INSTANCE.getAppVersionName();

        this.asdkVersion = "10.3.0";
        this.appVersion = appVersionName;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppNetAuth)) {
            return false;
        }
        AppNetAuth appNetAuth = (AppNetAuth) object;
        if (Intrinsics.areEqual(this.asdkVersion, appNetAuth.asdkVersion)) {
            return Intrinsics.areEqual(this.appVersion, appNetAuth.appVersion);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String asdkVersion = this.asdkVersion;
        // A null field counts as 0, so the result is 31 * hash(asdkVersion) + hash(appVersion).
        int hash = (asdkVersion == null ? 0 : asdkVersion.hashCode()) * 31;
        String appVersion = this.appVersion;
        return hash + (appVersion != null ? appVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AppNetAuth(asdkVersion=").append(this.asdkVersion).append(", appVersion=").append(this.appVersion).append(")").toString();
    }
}
