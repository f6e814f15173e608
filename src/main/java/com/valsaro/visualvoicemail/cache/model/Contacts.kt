/*
 * Holds one cached contact's id, number, name and Uri. Only createContact can change these four,
 * and lastUpdatedTime keeps its value from construction.
 */
package com.valsaro.visualvoicemail.cache.model

import android.net.Uri

class Contacts(contactId: String, msisdn: String, contactName:String, contactUri: Uri, lastUpdatedTime:String) {

    var contactId: String = contactId
        private set

    var msisdn: String = msisdn
        private set

    var contactName:String = contactName
        private set

    var contactUri: Uri = contactUri
        private set

    val lastUpdatedTime: String = lastUpdatedTime

    /**
     * Overwrites all four mutable fields in place and leaves lastUpdatedTime unchanged.
     */
    fun createContact(contactId: String, msisdn: String, contactName:String, contactUri: Uri){
        this.contactId = contactId

        this.msisdn = msisdn

        this.contactName = contactName

        this.contactUri = contactUri
    }

}
