package com.valsaro.android.sdk.security.model

/**
 * Environment in which the SES service is running.
 */
enum class SecuritySdkEnvironment(val url: String) {
    /**
     * Each constant pairs an environment with the base URL of its host.
     */
    SES_PROD_FQDN("https://eas3.msg.example"),
    SES_STG_1_FQDN("https://easstg1-1.msg.example"),
    SES_STG_2_FQDN("https://easstg1-2.msg.example")
}
