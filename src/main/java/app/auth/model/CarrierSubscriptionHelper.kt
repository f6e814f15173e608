/*
 * Inspects the device's active telephony subscriptions to find one that can supply carrier token
 * data. getActiveSubscriptions lists them with the default subscription first, and every other
 * method walks that order. findCarrierTokenInfo needs both carrier privileges and a carrier name
 * in allowedCarriers, and builds a CarrierTokenInfo from the first match. isActiveCarrierAllowed
 * checks only the names. hasAnyCarrierPrivileges checks only privileges. Each method reads system
 * services through AsdkContextProvider.context, so that context must be set before any of them is
 * called.
 */
package app.auth.model

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.SimType
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

/**
 * allowedCarriers is matched case-insensitively against trimmed carrier names, and an empty list
 * disables the filter.
 */
class CarrierSubscriptionHelper(val allowedCarriers: List<String?>) {
    /**
     * Finds the first active subscription with carrier privileges whose carrier is in the
     * `allowedCarriers` list (any carrier if the list is empty)
     *
     * @return null if no such subscription is found or on error
     */
    fun findCarrierTokenInfo(): CarrierTokenInfo? {
        // Any exception in the loop, including a null IMEI or phone number reaching the !!
        // assertions, is logged and ends the search with null. Later subscriptions are then not
        // tried.
        try {
            val activeSubscriptions = getActiveSubscriptions() ?: return null
            // Because the list comes default-first, the default subscription wins when several
            // subscriptions qualify.
            for (subscription in activeSubscriptions) {
                val tm: TelephonyManager =
                    AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val carrierTm = tm.createForSubscriptionId(subscription.getSubscriptionId())
                if (carrierTm.hasCarrierPrivileges()) {
                    // A null carrier name becomes "", which passes the filter only when
                    // allowedCarriers is empty.
                    val carrierName =
                        if (subscription.getCarrierName() == null
                        ) "" else subscription.getCarrierName().toString()
                            .trim()
                    if (!allowedCarriers.isEmpty() && !allowedCarriers.any { it.equals(carrierName, ignoreCase = true) }) {
                        continue
                    }
                    val subscriberId = carrierTm.subscriberId
                    val apiLevel = Build.VERSION.SDK_INT
                    val imeiNumber = carrierTm.imei!!
                    val simSlot = subscription.simSlotIndex
                    // isEmbedded is read only on API 28 and above, so on older devices every
                    // subscription is reported as SimType.SIM.
                    val simType: SimType =
                        if (apiLevel >= Build.VERSION_CODES.P && subscription.isEmbedded) SimType.ESIM else SimType.SIM
                    val subscriptionId = subscription.subscriptionId
                    val phoneNumber: String?
                    if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
                        phoneNumber = (AsdkContextProvider.context
                            .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager).getPhoneNumber(
                            subscription.subscriptionId
                        )
                    } else {
                        phoneNumber = carrierTm.line1Number
                    }
                    val carrierTokenInfo = CarrierTokenInfo(
                        subscriberId, imeiNumber, simSlot, simType, carrierName,
                        subscriptionId, phoneNumber!!
                    )
                    AsdkLog.d("CarrierTokenInfo = $carrierTokenInfo")
                    return carrierTokenInfo
                }
            }
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
        return null
    }

    /**
     * Helper function to enumerate active carrier subscriptions on the device and check if any of them are allowed
     * in the `allowedCarriers' list
     *
     * @return true if the list is empty, false if no carrier subscription matches the criterion or None present
     */
    fun isActiveCarrierAllowed(): Boolean {
        // Unlike findCarrierTokenInfo, this method compares carrier names only and does not
        // require carrier privileges.
        if (allowedCarriers.isEmpty()) {
            return true
        }
        val activeSubscriptions = getActiveSubscriptions()
        if (activeSubscriptions != null) {
            for (subscription in activeSubscriptions) {
                val carrierName = subscription.carrierName.toString().trim()
                AsdkLog.d("ActiveCarrier Name= $carrierName")
                for (allowedCarrier in allowedCarriers) {
                    if (carrierName.equals(allowedCarrier, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Helper function to enumerate active carrier subscriptions on the device,
         * with the default subscription first
         *
         * @return null if no active carrier subscription
         */
        @JvmStatic
        fun getActiveSubscriptions(): ArrayList<SubscriptionInfo>? {
            try {
                val mgr: SubscriptionManager =
                    AsdkContextProvider.context.getSystemService(
                        Context.TELEPHONY_SUBSCRIPTION_SERVICE
                    ) as SubscriptionManager
                var subList: ArrayList<SubscriptionInfo> = ArrayList<SubscriptionInfo>()
                // For example, active ids 3, 5 and 7 with default 5 give the order 5, 3, 7, and
                // the non-default subscriptions keep the system's order.
                val defaultSubId: Int = SubscriptionManager.getDefaultSubscriptionId()

                mgr.getActiveSubscriptionInfoList()?.let {
                    for (subscription in it) {
                        if (subscription.getSubscriptionId() == defaultSubId) {
                            subList.add(0, subscription)
                        } else {
                            subList.add(subscription)
                        }
                    }
                }

                // An empty list and any thrown exception both map to null, so callers need only a
                // null check.
                return if (subList.isEmpty()) null else subList
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun hasAnyCarrierPrivileges(): Boolean {
            // Returns true at the first subscription whose TelephonyManager reports carrier
            // privileges, with no carrier-name filter.
            val subList = getActiveSubscriptions() ?: return false
            for (subscriptionInfo in subList) {
                val tm: TelephonyManager =
                    AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val carrierTm = tm.createForSubscriptionId(subscriptionInfo.getSubscriptionId())
                if (carrierTm.hasCarrierPrivileges()) {
                    return true
                }
            }
            return false
        }
    }
}
