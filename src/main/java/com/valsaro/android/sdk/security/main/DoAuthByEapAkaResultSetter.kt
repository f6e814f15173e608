/*
 * Stores each authentication result, which may be null, in the shared reference's element, so the
 * holder of that reference can read it afterwards.
 */
package com.valsaro.android.sdk.security.main

import com.valsaro.android.sdk.security.api.ApiResult2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class DoAuthByEapAkaResultSetter(private val akaResult: Ref.ObjectRef<ApiResult2?>) :
    Lambda<Unit>(1), (ApiResult2?) -> Unit {
    override fun invoke(result: ApiResult2?) {
        akaResult.element = result
    }
}
