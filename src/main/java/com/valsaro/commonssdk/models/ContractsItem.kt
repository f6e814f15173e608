package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One contract of a billing account line (ExtendedLinesItem.contracts). Only its parcel layout is
 * known, from the creator that reads it back (ParcelableFactory, case 0): 54 optional values in
 * this order, with the line's customers at position 37. The fields are named by that position.
 */
@Keep
@Parcelize
data class ContractsItem(
    val value01: String? = null,
    val value02: String? = null,
    val value03: String? = null,
    val value04: String? = null,
    val value05: String? = null,
    val value06: List<String> = emptyList(),
    val value07: String? = null,
    val value08: String? = null,
    val value09: String? = null,
    val value10: String? = null,
    val value11: String? = null,
    val value12: String? = null,
    val value13: String? = null,
    val value14: String? = null,
    val value15: Int? = null,
    val value16: String? = null,
    val value17: String? = null,
    val value18: String? = null,
    val value19: String? = null,
    val value20: String? = null,
    val value21: Int? = null,
    val value22: Boolean? = null,
    val value23: String? = null,
    val value24: Int? = null,
    val value25: String? = null,
    val value26: Int? = null,
    val value27: String? = null,
    val value28: String? = null,
    val value29: String? = null,
    val value30: Boolean? = null,
    val value31: String? = null,
    val value32: Boolean? = null,
    val value33: String? = null,
    val value34: String? = null,
    val value35: String? = null,
    val value36: String? = null,
    val value37: List<CustomersItem> = emptyList(),
    val value38: String? = null,
    val value39: String? = null,
    val value40: String? = null,
    val value41: Int? = null,
    val value42: String? = null,
    val value43: Boolean? = null,
    val value44: String? = null,
    val value45: Boolean? = null,
    val value46: String? = null,
    val value47: Boolean? = null,
    val value48: String? = null,
    val value49: Int? = null,
    val value50: String? = null,
    val value51: String? = null,
    val value52: Boolean? = null,
    val value53: String? = null,
    val value54: String? = null
) : Parcelable
