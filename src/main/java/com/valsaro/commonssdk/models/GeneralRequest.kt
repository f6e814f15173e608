/*
 * Groups a URL, header map and body string for one request.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class GeneralRequest(val url:String,
                            val headers:Map<String,String>,
                            val body:String)
