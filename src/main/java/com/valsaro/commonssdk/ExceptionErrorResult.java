/*
 * Result wrapping an Exception, printed as ExceptionError(exception=...). Equality goes to the
 * exception's own equals, which for a standard Throwable is identity. So two results around
 * different exception objects with the same message are not equal, and neither is one of them
 * equal to an ErrorResult.
 */
package com.valsaro.commonssdk;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionErrorResult extends Result {
    public final Exception exception;

    public ExceptionErrorResult(Exception exception) {
        super();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExceptionErrorResult)) {
            return false;
        } else {
            ExceptionErrorResult otherResult = (ExceptionErrorResult)other;
            return Intrinsics.areEqual(exception, otherResult.exception);
        }
    }

    @Override
    public final int hashCode() {
        return exception.hashCode();
    }

    @Override
    public final String toString() {
        return "ExceptionError(exception=" + exception + ")";
    }
}
