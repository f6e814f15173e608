package com.valsaro.environmentsdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

/**
 * Looks up the endpoint or value that the environment configuration names for an environment.
 */
@Keep
interface EnvironmentSdkAgent {
    @Throws(ASDKException::class)
    fun getEnvironmentConfig(environment: String, pathKey: String): String
}
