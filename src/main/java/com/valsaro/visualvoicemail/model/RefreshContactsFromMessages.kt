/*
 * Rebuilds the contacts cache from the senders of the given messages, then has the repository
 * update contact names on those messages.
 */
package com.valsaro.visualvoicemail.model

import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.cache.ContactsCache
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Timber

suspend fun VvmKoinApplication.refreshContactsFromMessages(messageList: List<Message>) {
    val msisdnList = messageList.map { it.from }

    // There is one normalized entry per message, so a sender who appears more than once stays
    // duplicated in the list.
    val cleanMsisdnList = msisdnList.map {
        ContactsCache.getCleanMsisdn(it)
    }
    Timber.tag("VvmKoinApplication").d("local messages msisdn list.size: ${cleanMsisdnList.size}")
    CacheOperations.initializeContactsCache(
        this,
        cleanMsisdnList.toMutableList()
    )
    vmRepository.updateContactNames(messageList)
}
