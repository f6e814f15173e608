/*
 * Parcelable record holding an action code with two numeric arguments; id defaults to 0.
 */
package com.valsaro.visualvoicemail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Operation(
    val id: Long = 0,
    val action: Int,
    val arg1: Int,
    val arg2: Long
) : Parcelable
