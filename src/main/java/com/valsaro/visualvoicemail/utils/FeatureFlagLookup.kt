/*
 * Maps the customer type, derived from the first value of the stored account-status flow, to a
 * fixed set of AvailableFeatures flags. Any type outside the supported list is served type 2's
 * reduced set.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.model.customerType.AvailableFeatures
import com.valsaro.visualvoicemail.model.preferences.Prefs
import java.util.HashMap
import kotlinx.coroutines.flow.first

@OpenForTesting
class FeatureFlagLookup(val prefs: Prefs) {
    private var lookUpTable : HashMap<Int, AvailableFeatures> = hashMapOf()
    /**
     * Holds the type resolved by the latest getAvailableFeatures call, and starts at 0.
     */
    var cType: Int? = 0

    init {
        lookUpTable[0] = AvailableFeatures(true, true, true, true)
        lookUpTable[1] = AvailableFeatures(true, true, true, true)
        lookUpTable[3] = AvailableFeatures(true, true, true, true)
        lookUpTable[1100] = AvailableFeatures(true, true, true, true)
        // Type 2 is the only entry with its last two flags false.
        lookUpTable.put(2, AvailableFeatures(true, true, false, false))
    }

    suspend fun getAvailableFeatures(): AvailableFeatures? {
        val supportedTypes =
            listOf(
                1,
                0,
                3,
                1100
            )
        // first() suspends until the flow emits one value.
        val status = prefs.userAccountStatusFlow.first()
        cType = CustomerTypeUtil.getCustomerType(status)

        // Any customer type outside the supported list falls back to type 2
        if ((cType !in supportedTypes)) {
            // For example, a computed type of 5 or null becomes 2 and gets (true, true, false,
            // false). Every remaining value is a key in lookUpTable, so the result is not null.
            cType = 2
        }
        return lookUpTable[cType]
    }


}
