/*
 * Immutable value holding the result of an installation request: the uri, fid, refresh token, an
 * auth TokenResult and a response code. equals, hashCode and toString cover the same five fields,
 * so responses with equal fields hash alike and can stand in for one another as map keys.
 */
package app.installations;

import com.google.firebase.installations.remote.InstallationResponse$ResponseCode;

public final class InstallationResponse {
    public final InstallationResponse$ResponseCode responseCode;

    public final String fid;

    public final String refreshToken;

    public final TokenResult authToken;

    public final String uri;

    public InstallationResponse(String uri, String fid, String refreshToken,
                                TokenResult authToken, InstallationResponse$ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse) obj;
            String str = this.uri;
            if (str != null ? str.equals(other.uri) : other.uri == null) {
                String str2 = this.fid;
                if (str2 != null ? str2.equals(other.fid) : other.fid == null) {
                    String str3 = this.refreshToken;
                    if (str3 != null ? str3.equals(other.refreshToken) : other.refreshToken == null) {
                        TokenResult tokenResult = this.authToken;
                        if (tokenResult != null ? tokenResult.equals(other.authToken) : other.authToken == null) {
                            InstallationResponse$ResponseCode responseCode = this.responseCode;
                            if (responseCode == null) {
                                if (other.responseCode == null) {
                                    return true;
                                }
                            } else if (responseCode.equals(other.responseCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.uri;
        int hashCode = 0;
        int hashCode2 = (((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003)
                ^ (this.fid == null ? 0 : this.fid.hashCode());
        int i = hashCode2 * 1000003;
        String str2 = this.refreshToken;
        int hashCode3 = (i ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        TokenResult tokenResult = this.authToken;
        int hashCode4 = (hashCode3 ^ (tokenResult == null ? 0 : tokenResult.hashCode())) * 1000003;
        InstallationResponse$ResponseCode responseCode = this.responseCode;
        if (responseCode != null) {
            hashCode = responseCode.hashCode();
        }
        return hashCode4 ^ hashCode;
    }

    @Override
    public final String toString() {
        String str = this.uri;
        String str2 = this.fid;
        String str3 = this.refreshToken;
        String valueOf = String.valueOf(this.authToken);
        String valueOf2 = String.valueOf(this.responseCode);
        return "InstallationResponse{uri=" + str + ", fid=" + str2 + ", refreshToken=" + str3 + ", authToken=" + valueOf + ", responseCode=" + valueOf2 + "}";
    }
}
