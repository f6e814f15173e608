/*
 * Immutable holder for one network authentication run: its request config, environment,
 * transaction id and an int language code, with equality, hashing and toString over all four.
 */
package app.auth.model;

import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig;

public final class NetworkAuthRunTimeData {

    public final NetworkAuthRequestConfig networkAuthConfig;

    public final String environment;

    public final String transId;

    public final int language;

    /**
     * environment and transId are null-checked; networkAuthConfig is not, so it may arrive as
     * null.
     */
    public NetworkAuthRunTimeData(NetworkAuthRequestConfig networkAuthConfig, String environment, String transId, int language) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(environment, "environment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transId, "transId");
        this.networkAuthConfig = networkAuthConfig;
        this.environment = environment;
        this.transId = transId;
        this.language = language;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkAuthRunTimeData)) {
            return false;
        }
        NetworkAuthRunTimeData networkAuthRunTimeData = (NetworkAuthRunTimeData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two null configs compare equal;
        // language is compared as a plain int.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.networkAuthConfig, networkAuthRunTimeData.networkAuthConfig)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.environment, networkAuthRunTimeData.environment)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.transId, networkAuthRunTimeData.transId)
                && this.language == networkAuthRunTimeData.language;
    }

    @Override
    public final int hashCode() {
        // Folds the three object hashes with multiply-by-31 and adds language's hash last, so
        // objects equal under equals get equal hashes.
        return Integer.hashCode(this.language) + ((this.networkAuthConfig.hashCode() * 31 + this.environment.hashCode()) * 31 + this.transId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "NetworkAuthRunTimeData(networkAuthConfig=" + this.networkAuthConfig + ", environment=" + this.environment + ", transId=" + this.transId + ", language=" + this.language + ")";
    }
}
