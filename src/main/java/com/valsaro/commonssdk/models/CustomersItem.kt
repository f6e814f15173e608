/*
 * Parcelable record of one customer's name, number, user id, status, business unit and role
 * strings; fields are optional, and roles default to empty.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CustomersItem(

    val statusDate: String? = null,

    val firstName: String? = null,

    val businessUnit: String? = null,

    val customerToBARoles: List<String> = emptyList(),

    val customerNumber: String? = null,

    val userId: String? = null,

    val status: String? = null
) : Parcelable
