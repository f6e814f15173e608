/*
 * Keeps one process-wide LRU map from phone numbers to Contacts in the companion object, so all
 * callers share the same entries. Every insert, lookup and removal first passes the number through
 * getCleanMsisdn, so different spellings of one number reach a single key.
 */
package com.valsaro.visualvoicemail.cache

import android.telephony.PhoneNumberUtils
import android.util.LruCache
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.cache.model.Contacts

class ContactsCache {
    companion object {

        /**
         * sizeOf is not overridden, so this limit counts entries, not bytes: 4,194,304 contacts
         * before the least recently used one is evicted.
         */
        private val cache: LruCache<String, Contacts> = LruCache(4 * 1024 * 1024)

        fun put(msisdn: String, contacts: Contacts) {
            val cleanMsisdn = getCleanMsisdn(msisdn)

            // Blank keys are never stored, but get and remove do not make this check.
            if(cleanMsisdn.isNotBlank()) {
                cache.put(cleanMsisdn, contacts)
            }
        }

        operator fun get(msisdn: String) : Contacts? {
            return getContact(msisdn)
        }

        fun remove(msisdn: String) : Boolean{
            return cache.remove(getCleanMsisdn(msisdn)) != null
        }

        fun removeAll() {
            cache.evictAll()
        }

        fun size() : Int {
            return cache.size()
        }

        fun isContactPresentInCache(msisdn: String) : Boolean {
            return get(msisdn) != null
        }

        private fun getContact(msisdn: String) : Contacts?{
            val cleanMsisdn = getCleanMsisdn(msisdn)
            return cache.get(cleanMsisdn)
        }

        fun getCleanMsisdn(msisdn: String): String {
            return MSISDN(PhoneNumberUtils.normalizeNumber(
                PhoneNumberUtils.formatNumberToE164(msisdn, "US"))).withoutPrefix()
        }
    }
}
