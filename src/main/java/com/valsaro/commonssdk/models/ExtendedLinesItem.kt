/*
 * Immutable record of billing-account fields with nested contract and customer lists, made
 * Parcelable so it can be passed between Android components.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExtendedLinesItem(val billingAccountCode:String? =null,
                             val statusDate:String? =null,
                             val billingAccountType:String? =null,
                             val contracts:List<ContractsItem> = emptyList(),
                             val contractsPagingFromIndex:Int? =null,
                             val contractsPagingToIndex:Int? =null,
                             val billCyclePeriod:Int? =null,
                             val totalContractsPerQuery:Int? =null,
                             val businessLine:String? =null,
                             val paymentOption:String? =null,
                             val customers:List<CustomersItem> = emptyList(),
                             val numberOfContractsOnBA:Int? =null,
                             val status:String? =null) : Parcelable
