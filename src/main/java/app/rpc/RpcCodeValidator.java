/*
 * Protobuf enum verifier, shared through one static instance, that accepts a number only when
 * google.rpc.Code has a constant for it.
 */
package app.rpc;

import com.google.protobuf.Internal;
import com.google.rpc.Code;

public final class RpcCodeValidator implements Internal.EnumVerifier {
    public static final RpcCodeValidator instance = new RpcCodeValidator();

    @Override
    public final boolean isInRange(int number) {
        return Code.forNumber(number) != null;
    }
}
