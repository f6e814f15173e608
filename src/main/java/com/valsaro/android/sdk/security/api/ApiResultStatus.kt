/*
 * Enumerates ApiResult2 states; ApiResultSource produces SUCCESS or ERROR.
 */
package com.valsaro.android.sdk.security.api

internal enum class `ApiResult$Status` {
    SUCCESS,
    ERROR,
    LOADING
}
