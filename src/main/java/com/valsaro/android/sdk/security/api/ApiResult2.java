/*
 * Immutable result holder that pairs an ApiResult$Status with an optional payload, message and
 * response code. Equality, hashing and the text form all use these four fields, so two results
 * with the same values compare and hash alike.
 */
package com.valsaro.android.sdk.security.api;

public final class ApiResult2 {
    public final Object data;
    public final String message;
    public final Integer responseCode;
    public final ApiResult$Status status;

    public ApiResult2(ApiResult$Status status, Object data, String message, Integer responseCode) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResult2)) {
            return false;
        }
        ApiResult2 apiResult = (ApiResult2) obj;
        // Status is compared by identity, which holds for enum constants; the other three fields
        // use Kotlin's null-safe equality, so two nulls count as equal.
        return this.status == apiResult.status && kotlin.jvm.internal.Intrinsics.areEqual(this.data, apiResult.data) && kotlin.jvm.internal.Intrinsics.areEqual(this.message, apiResult.message) && kotlin.jvm.internal.Intrinsics.areEqual(this.responseCode, apiResult.responseCode);
    }

    @Override
    public final int hashCode() {
        // The hash is folded with the multiplier 31 and treats null fields as 0; status must not
        // be null here. Example: data and message null, responseCode 200 gives status.hashCode() *
        // 29791 + 200.
        int hashCode = this.status.hashCode() * 31;
        Object data = this.data;
        int i = 0;
        int hashCode2 = (hashCode + (data == null ? 0 : data.hashCode())) * 31;
        String message = this.message;
        int hashCode3 = (hashCode2 + (message == null ? 0 : message.hashCode())) * 31;
        Integer responseCode = this.responseCode;
        if (responseCode != null) {
            i = responseCode.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        return "ApiResult(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ", responseCode=" + this.responseCode + ')';
    }
}
