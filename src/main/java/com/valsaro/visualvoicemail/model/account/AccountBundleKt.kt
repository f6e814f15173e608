/*
 * Derives account traits from a UserStatus through extension functions that read its feature list,
 * PAH flag, customer status and customer type. Premium and trial checks go through
 * getValidFeature, so they judge only the first CMGR_VMT or VMT feature, while the other checks
 * scan the whole list. A null feature list makes every feature-based check false.
 */
@file:JvmName("AccountBundleKt")

package com.valsaro.visualvoicemail.model.account

import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.Feature.Status.ACTIVE
import com.valsaro.visualvoicemail.account.model.Feature.SubscriptionType.PREMIUM
import com.valsaro.visualvoicemail.account.model.Feature.SubscriptionType.TRIAL
import com.valsaro.visualvoicemail.account.model.UserStatus

/**
 * List order decides the result: if both codes are present, whichever comes first is returned.
 */
fun UserStatus.getValidFeature(): Feature? =
        features?.firstOrNull { it.code == "CMGR_VMT" || it.code == "VMT" }

fun UserStatus.isBundle(): Boolean =
        features?.find { it.code == "CMGR_VMT" } != null

fun UserStatus.isMVNO(): Boolean =
        features?.find { it.code == "NCVTT" || it.code == "NCVVM" } != null

/**
 * If isPAH is null, both this and isPAHUser return false.
 */
fun UserStatus.isNonPAHUser(): Boolean =
        isPAH == false

fun UserStatus.isPAHUser(): Boolean =
        isPAH == true

fun UserStatus.isPremiumUser(): Boolean {
    val feature = getValidFeature()
    val subscriptionType = feature?.subscriptionType
    val status = feature?.status
    // An ACTIVE TRIAL feature counts as premium too.
    return (subscriptionType == PREMIUM && status == ACTIVE) ||
            (subscriptionType == TRIAL && status == ACTIVE)
}

fun UserStatus.isSuspendedUser(): Boolean =
        customerStatus == UserStatus.CustomerStatus.S

// Customer type 3 identifies a Metro user
fun UserStatus.isMetroUser(): Boolean =
        customerType == 3

fun UserStatus.isTrialAvailable(): Boolean {
    // This is true if any feature has more than zero trial days left, with a null count read as 0,
    // and it is null when the list is null. For example, days of [null, 0, 2] give true.
    val availableTrialDays =
            features?.fold(false) { acc, feature -> acc || (feature.trialDaysLeft ?: 0) > 0 }
    return !(isMetroUser() || availableTrialDays != true)
}

fun UserStatus.isTrialUser(): Boolean {
    val feature = getValidFeature()
    val subscriptionType = feature?.subscriptionType
    val status = feature?.status
    return subscriptionType == TRIAL && status == ACTIVE
}
