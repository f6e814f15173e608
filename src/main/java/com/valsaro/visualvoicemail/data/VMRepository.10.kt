package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.model.Flag
import org.koin.core.component.KoinComponent

// This file is an excerpt of VMRepository. It holds the greeting-flag verification
// logic, which uses the members below that are declared in other parts of the class.
//   private val greetingDao: suspend () -> GreetingDao?
class VMRepository : KoinComponent {

    suspend fun verifyGreetingFlag(greetingFlag: Flag, objectId: String): Boolean {
        greetingDao()?.let {
            val greetings = it.getGreetingByRemoteId(objectId)
            // False when no greeting has this remote id.
            return greetings?.run {
                if (greetingFlag == Flag.SEEN) {
                    // A SEEN greeting is stored without a flag, so null or blank matches.
                    flag.isNullOrBlank()
                } else {
                    flag == greetingFlag.displayName
                }
            } ?: false
        }
        // Reached only when no DAO is available.
        return false
    }
}
