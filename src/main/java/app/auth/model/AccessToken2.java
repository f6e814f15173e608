/*
 * Holds an access token with its type, lifetime and scope as an immutable serializable value, with
 * value equality and a text form. The static serializer array gives an explicit child serializer
 * only for the tokenType slot and leaves the other three null. The single constructor is the
 * deserialization path. It accepts the fields only when its presence bitmask shows all four were
 * read, and otherwise throws a missing-field exception.
 */
package app.auth.model;

import com.valsaro.datsdk.networkauthentication.model.TokenType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AccessToken2 {

    /**
     * One slot per field in declaration order; only index 1, tokenType, gets an explicit
     * serializer.
     */
    public static final KSerializer[] serializers;
    public final String token;
    public final TokenType tokenType;
    public final int tokenTtl;
    public final String scope;

    static {
        KSerializer[] childSerializers = new KSerializer[4];
        childSerializers[0] = null;
        TokenType.Companion.getClass();
        childSerializers[1] = TokenType.Companion.serializer();
        childSerializers[2] = null;
        childSerializers[3] = null;
        serializers = childSerializers;
    }

    public AccessToken2(int seenFields, String token, TokenType tokenType, int tokenTtl, String scope) {
        // 15 needs the low four bits all set; any mask with one of them clear, such as 7, goes to
        // the missing-field exception with 15 as the expected mask.
        if (15 == (seenFields & 15)) {
            this.token = token;
            this.tokenType = tokenType;
            this.tokenTtl = tokenTtl;
            this.scope = scope;
        } else {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 15, AccessTokenSerializer.descriptor);
            // Ends the branch so the final fields need no assignment here; the call above does the
            // throwing.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessToken2)) {
            return false;
        }
        AccessToken2 accessToken2 = (AccessToken2) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, accessToken2.token)) {
            return false;
        }
        // tokenType is compared with != by identity rather than through areEqual, and tokenTtl as
        // a primitive.
        if (this.tokenType != accessToken2.tokenType || this.tokenTtl != accessToken2.tokenTtl || !kotlin.jvm.internal.Intrinsics.areEqual(this.scope, accessToken2.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a multiply-by-31 chain in field order, and calls hashCode on token, tokenType and
        // scope directly, so those must be non-null here.
        return this.scope.hashCode() + (((this.tokenType.hashCode() + (this.token.hashCode() * 31)) * 31) + Integer.hashCode(this.tokenTtl)) * 31;
    }

    @Override
    public final String toString() {
        return "AccessToken(token=" + this.token + ", tokenType=" + this.tokenType + ", tokenTtl=" + this.tokenTtl + ", scope=" + this.scope + ")";
    }
}
