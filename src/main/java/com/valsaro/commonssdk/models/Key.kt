/*
 * Wraps one non-null string in a data class with value equality.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Key(val test:String)
