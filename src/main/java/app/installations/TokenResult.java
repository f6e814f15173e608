/*
 * Immutable auth token value made of the token text, its expiration timestamp and a response code.
 * It has a field-wise equals, a matching hashCode and a toString, plus a factory that returns a
 * preset Builder.
 */
package app.installations;

import com.google.firebase.installations.remote.TokenResult$ResponseCode;

import builders.Builder;

public final class TokenResult {

    public final String token;

    public final long tokenExpirationTimestamp;

    public final TokenResult$ResponseCode responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, TokenResult$ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    /**
     * Returns a new Builder constructed with argument 17, with its tokenExpirationTimestamp set to
     * 0.
     */
    public static Builder defaultBuilder() {
        Builder defaultVar = new Builder(17);
        defaultVar.tokenExpirationTimestamp = 0L;
        return defaultVar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            String str = this.token;
            // Two null tokens compare equal. The timestamps must match exactly, and then the
            // response codes are compared null-safely.
            if (str != null ? str.equals(other.token) : other.token == null) {
                if (this.tokenExpirationTimestamp == other.tokenExpirationTimestamp) {
                    TokenResult$ResponseCode responseCode = this.responseCode;
                    if (responseCode == null) {
                        if (other.responseCode == null) {
                            return true;
                        }
                    } else if (responseCode.equals(other.responseCode)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.token;
        int hashCode = 0;
        // The long timestamp is folded as (v >>> 32) ^ v, cast to int. Example: v = 0x100000002
        // gives 1 ^ 0x100000002 = 0x100000003, whose low 32 bits are 3.
        int hashCode2 = (((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ ((int) (
                (this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp));
        int i = hashCode2 * 1000003;
        TokenResult$ResponseCode responseCode = this.responseCode;
        if (responseCode != null) {
            hashCode = responseCode.hashCode();
        }
        return i ^ hashCode;
    }

    @Override
    public final String toString() {
        String str = this.token;
        long j = this.tokenExpirationTimestamp;
        return "TokenResult{token=" + str + ", tokenExpirationTimestamp=" + j + ", responseCode=" + String.valueOf(this.responseCode) + "}";
    }
}
