/*
 * Immutable payload describing the calling app and device OS, serialized by AppObjectSerializer
 * under the keys app_version, asdk_version, cnf, os and os_version. Callers build it with the
 * three-argument constructor, which fixes the SDK version and OS name. The decoder uses the
 * bitmask constructor, which rejects any payload missing a field. Equality, hashing and toString
 * cover all five fields.
 */
package app.auth.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class AppObject {
    public final String appVersion;

    public final String asdkVersion;

    public final String cnf;

    public final String os;

    public final int osVersion;

    /**
     * Only cnf is null-checked; asdkVersion is always the literal "10.3.0" and os is always
     * "Android", whatever the arguments.
     */
    public AppObject(int osVersion, String appVersion, String cnf) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cnf, "cnf");
        this.appVersion = appVersion;
        this.asdkVersion = "10.3.0";
        this.cnf = cnf;
        this.os = "Android";
        this.osVersion = osVersion;
    }

    public AppObject(int seen, String appVersion, String asdkVersion, String cnf, String os, int osVersion) {
        // Each decoded field sets one bit of seen (1, 2, 4, 8, 16), so 31 means all five arrived;
        // for example a payload without os_version gives seen 15, and 15 & 31 is not 31, so it
        // goes to throwMissingFieldException.
        if (31 == (seen & 31)) {
            this.appVersion = appVersion;
            this.asdkVersion = asdkVersion;
            this.cnf = cnf;
            this.os = os;
            this.osVersion = osVersion;
            return;
        }

        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 31, AppObjectSerializer.descriptor);
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppObject)) {
            return false;
        }
        AppObject appObject = (AppObject) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.appVersion, appObject.appVersion)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.asdkVersion, appObject.asdkVersion)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.cnf, appObject.cnf)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.os, appObject.os)
                && this.osVersion == appObject.osVersion;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.osVersion) + ((((((this.appVersion.hashCode() * 31) + this.asdkVersion.hashCode()) * 31) + this.cnf.hashCode()) * 31) + this.os.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppObject(appVersion=");
        sb.append(this.appVersion);
        sb.append(", asdkVersion=");
        sb.append(this.asdkVersion);
        sb.append(", cnf=");
        sb.append(this.cnf);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", osVersion=");
        return sb.append(this.osVersion).append(")").toString();
    }
}
