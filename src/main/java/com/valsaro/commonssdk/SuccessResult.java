/*
 * Result carrying a successful payload of any type. Equality and hashing follow the data value,
 * and null data is allowed: two null-data results are equal and both hash to 0. Comparing with an
 * ErrorResult that holds equal data gives false because of the subtype check.
 */
package com.valsaro.commonssdk;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(Object data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessResult)) {
            return false;
        } else {
            SuccessResult otherResult = (SuccessResult)other;
            return Intrinsics.areEqual(this.data, otherResult.data);
        }
    }

    @Override
    public final int hashCode() {
        Object value = this.data;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
