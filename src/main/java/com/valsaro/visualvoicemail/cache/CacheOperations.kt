package com.valsaro.visualvoicemail.cache

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.ImageView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.cache.model.Contacts
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.GlideContactModel
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CacheOperations {

    companion object {
        private const val TAG = "ContactCacheLogOperation"

        /**
         * This fun return Contact data for a given contact MSISDN.
         */
        fun getContact(phoneNumber: String, contactsEnabled: Boolean): Contacts? {
            // An empty number or disabled contacts returns null without touching the cache.
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                ContactsCache[phoneNumber]
            } else {
                null
            }
        }

        /**
         * This fun return Contact data for a given contact MSISDN.
         */
        suspend fun getContact(
            context: Context,
            phoneNumber: String,
            contactsEnabled: Boolean,
            contentResolver: ContentResolver = context.contentResolver
        ): Contacts? {
            // An empty number or disabled contacts returns null before any provider query.
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                getContactFromContentResolver(
                    context,
                    phoneNumber,
                    contentResolver
                )
            } else {
                null
            }
        }

        /**
         * This fun returns name for a given contact MSISDN.
         */
        suspend fun getContactName(context: Context, phoneNumber: String, contactsEnabled: Boolean): String? {
            // On a cache miss the provider is queried, but the result is not written back, so
            // repeated misses query again. contactsEnabled is passed as true because it has
            // already been checked.
            val contact = ContactsCache[phoneNumber]
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                if (contact != null) {
                    contact.contactName
                } else {
                    getContact(context, phoneNumber, true)?.contactName
                }
            } else {
                null
            }
        }

        /**
         * This fun returns name for a given contact MSISDN.
         */
        fun getContactName(phoneNumber: String, contactsEnabled: Boolean): String? {
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                ContactsCache[phoneNumber]?.contactName
            } else {
                null
            }
        }

        /**
         * Returns a Cursor object which contains contacts ID, name, MSISDN and timestamp
         * If specified, only contacts belong to given MSISDN list will be retrieved
         * If specified, Contacts matching the selection and selectionArgs will be retrieved
         * @param contentResolver ContentResolver
         * @param uri Uri
         * @param selection String?
         * @param selectionArgs Array<String?>?
         * @return Cursor?
         */
        private fun getContactCursor(
            contentResolver: ContentResolver,
            uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            selection: String? = null,
            selectionArgs: Array<String>? = null
        ): Cursor? {
            // The newest-first order is what lets callers that read only the first row get the
            // most recently updated contact for a number.
            return contentResolver.query(
                uri,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP
                ),
                selection,
                selectionArgs,
                "${ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP} DESC"
            )
        }

        /**
         * Returns the contact for the given MSISDN
         * If more than one contact have had the same MSISDN, the most recently updated one will be returned
         * @param context Context
         * @param phoneNumber String
         * @param contentResolver ContentResolver
         */
        private suspend fun getContactFromContentResolver(
            context: Context,
            phoneNumber: String,
            contentResolver: ContentResolver = context.contentResolver
        ): Contacts? {
            // This moves the provider query off the caller's dispatcher.
            return withContext(Dispatchers.IO) {
                return@withContext if (phoneNumber.isNotEmpty()) {
                    // This is a var because it is assigned inside the use lambda.
                    var contacts: Contacts?
                    contacts = null
                    // The number is encoded so characters such as '+' or '#' stay inside one path
                    // segment of the filter URI. Matching is done by the provider, not by exact
                    // string comparison.
                    val contactUri = Uri.withAppendedPath(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber)
                    )

                    val cursor: Cursor? = getContactCursor(
                        contentResolver,
                        contactUri
                    )
                    // use closes the cursor even if conversion throws. An empty cursor leaves
                    // contacts null.
                    cursor?.use {
                        if (cursor.moveToFirst()) {
                            // From Cursor, Get data.
                            contacts = getContactFromCursor(cursor)
                        }
                    }
                    contacts
                } else {
                    null
                }
            }
        }

        /**
         * Converts cursor to Contacts object and returned it
         * @param cursor Cursor
         * @return Contacts?
         */
        internal fun getContactFromCursor(cursor: Cursor): Contacts? {
            var contact: Contacts? = null
            try {
                // A null in any of the four columns drops the whole row. getColumnIndexOrThrow
                // throws when a column is missing from the projection.
                val contactId =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)) ?: return null
                val contactName =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) ?: return null
                val msisdn =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: return null
                val lastUpdatedTime =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP))
                        ?: return null
                val contactUri =
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
                contact = Contacts(
                    contactId = contactId,
                    msisdn = msisdn,
                    contactName = contactName,
                    contactUri = contactUri,
                    lastUpdatedTime = lastUpdatedTime,
                )
            } catch (e: IllegalArgumentException) {
                Timber.tag(TAG).e(e)
            }
            return contact
        }

        /**
         * This fun returns Contact ID for a given contact MSISDN
         */
        fun getContactId(phoneNumber: String, contactsEnabled: Boolean): String? {
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                ContactsCache[phoneNumber]?.contactId
            } else {
                null
            }
        }

        /**'
         * This fun returns LastUpdatedTime for a given contact MSISDN
         */
        private fun getContactLastUpdatedTime(phoneNumber: String, contactsEnabled: Boolean): String? {
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                ContactsCache[phoneNumber]?.lastUpdatedTime
            } else {
                null
            }
        }

        /**'
         * This fun returns contact URI for a given contact MSISDN
         */
        fun getContactURI(phoneNumber: String, contactsEnabled: Boolean): Uri? {
            return if (contactsEnabled && phoneNumber.isNotEmpty()) {
                ContactsCache[phoneNumber]?.contactUri
            } else {
                null
            }
        }

        /**
         * This fun fetches all the Contacts with the given MSISDN list from contacts DB and loads into the Cache
         */
        suspend fun initializeContactsCache(
            context: Context,
            msisdnList: MutableList<String>,
            contentResolver: ContentResolver = context.contentResolver
        ) {

            /**
             * check if contacts permission is enabled
             */
            if (!PermissionsUtil.checkContactsPermission(context)) {
                return
            }
            Timber.tag(TAG).d("contacts permission is Enabled")
            val listSize: Int
            val allContacts: MutableList<Contacts>
            allContacts = getAllContacts(context, msisdnList, contentResolver)
            listSize = allContacts.size
            Timber.tag(TAG).d("Size of List Returned : ", Jargs.int("listSize", listSize))
            // We are clearing everything from the Cache to add the new one
            ContactsCache.removeAll()

            // Rows arrive newest-first and are visited in reverse. When two rows share a number
            // with different data, the later visited row, which is the newer update, replaces the
            // earlier one and is what stays cached.
            for (i in allContacts.indices.reversed()) {
                val msisdn = allContacts[i].msisdn
                if (ContactsCache.isContactPresentInCache(msisdn)) {
                    if (ContactsCache[msisdn]?.contactId == allContacts[i].contactId &&
                        ContactsCache[msisdn]?.contactName == allContacts[i].contactName &&
                        ContactsCache[msisdn]?.contactUri == allContacts[i].contactUri &&
                        ContactsCache[msisdn]?.lastUpdatedTime == allContacts[i].lastUpdatedTime
                    ) {
                        continue
                    } else {
                        Timber.tag(TAG).d(
                            "Contact already present. Removing and adding again",
                            Jargs.string("contacts_name", allContacts[i].contactName)
                        )
                        ContactsCache.remove(msisdn)
                    }
                } else {
                    Timber.tag(TAG).d(
                        "New Contact Found. Adding to Cache",
                        Jargs.string("contacts_obj", allContacts[i].toString())
                    )
                }
                // The cache key is the raw number from the contacts database, not the cleaned one
                // used for filtering.
                ContactsCache.put(msisdn, allContacts[i])
            }
            Timber.tag(TAG).d("Cache Initialization Completed. Size of Cache: ", Jargs.int("cache_size", ContactsCache.size()))
        }

        /**
         * This fun fetches the contacts for the given msisdns and updates the cache
         */
        suspend fun fetchContacts(
            context: Context,
            msisdnList: Set<String>,
            contentResolver: ContentResolver = context.contentResolver
        ) {
            // This never clears the cache. It only adds or replaces entries for numbers the
            // provider returned, and entries for other numbers stay as they were. Rows arrive
            // newest-first and are visited in reverse, so the newest row for a number stays cached.
            val allContacts = getContactsFromContentResolver(context, msisdnList, contentResolver)
            for (contact in allContacts.reversed()) {
                val msisdn = contact.msisdn
                if (ContactsCache.isContactPresentInCache(msisdn)) {
                    // If all four fields are unchanged, the entry is left alone and nothing is
                    // logged.
                    if (ContactsCache[msisdn]?.contactId == contact.contactId &&
                        ContactsCache[msisdn]?.contactName == contact.contactName &&
                        ContactsCache[msisdn]?.contactUri == contact.contactUri &&
                        ContactsCache[msisdn]?.lastUpdatedTime == contact.lastUpdatedTime
                    ) {
                        continue
                    } else {
                        Timber.tag(TAG).d("Contact cache update", Jargs.string("contacts_name", contact.contactName))
                        ContactsCache.remove(msisdn)
                    }
                }
                ContactsCache.put(msisdn, contact)
            }
        }

        /**
         * Returns a list of all the contacts with the given MSISDN list
         */
        suspend fun getAllContacts(
            context: Context,
            msisdnList: MutableList<String>,
            contentResolver: ContentResolver = context.contentResolver
        ): MutableList<Contacts> {
            val contactList = mutableListOf<Contacts>()
            // Query the Contacts Contract
            val job = CoroutineScope(Dispatchers.IO).launch {
                getContactCursor(contentResolver)?.use { cursor ->
                    // Log the number of contacts in the cursor.
                    Timber.tag(TAG).d("Getting the cursor object. Size of Cursor : ", Jargs.int("size", cursor.count))
                    // The cursor starts before the first row, so moveToNext visits every row.
                    while (cursor.moveToNext()) {
                        val contact = getContactFromCursor(cursor)
                        if (contact != null) {
                            val msisdn = ContactsCache.getCleanMsisdn(contact.msisdn)

                            // Only the cleaned form is compared, so msisdnList must hold numbers
                            // in the form getCleanMsisdn produces. The stored Contacts still
                            // carries the number exactly as the contacts database holds it.
                            if (msisdnList.contains(msisdn)) {
                                // contactList is written only inside the job and is read by the
                                // caller only after join.
                                contactList.add(contact)
                                Timber.tag(TAG).d(
                                    "Contacts Retrieved: from phone ",
                                    Jargs.string("contact_id", contact.contactId),
                                    Jargs.string("contact_name", contact.contactName),
                                    Jargs.string("contact_msisdn", contact.msisdn),
                                    Jargs.string("contact_URI", contact.contactUri.toString())
                                )
                            }
                        }
                    }
                }
            }
            // The query runs in a separate scope on the IO dispatcher, so this join is what keeps
            // the list from being returned while the cursor loop is still filling it. That scope
            // is not a child of the caller's coroutine.
            job.join()
            return contactList
        }

        /**
         * Retrieves the list of contacts for the given MSISDN array (this also includes unknown contacts)
         */
        private suspend fun getContactsFromContentResolver(
            context: Context,
            msisdnList: Set<String>,
            contentResolver: ContentResolver = context.contentResolver
        ): List<Contacts> {
            return withContext(Dispatchers.IO) {
                // This adds one placeholder per number. For example, three numbers give "number IN
                // (?,?,?)". The args are bound in the set's iteration order, and matching is exact
                // on the stored string, so differently formatted numbers do not match.
                val selection =
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " IN (" + msisdnList.joinToString(",") { "?" } + ")"
                val args = msisdnList.toTypedArray()

                val contactsCursor = getContactCursor(contentResolver, selection = selection, selectionArgs = args)
                val allContacts = mutableListOf<Contacts>()
                contactsCursor?.use {
                    while (contactsCursor.moveToNext()) {
                        getContactFromCursor(contactsCursor)?.let {
                            allContacts.add(it)
                            Timber.tag(TAG).d(
                                "Contacts Retrieved: from phone ",
                                Jargs.string("contact_id", it.contactId),
                                Jargs.string("contact_name", it.contactName),
                                Jargs.string("contact_msisdn", it.msisdn),
                                Jargs.string("contact_URI", it.contactUri.toString())
                            )
                        }
                    }
                }
                allContacts.toList()
            }
        }

        /**
         *  This fun loads the contact image for a given Message else returns the generic contact image.
         */
        fun loadImageFromMessage(imageView: ImageView, message: Message, contactsEnabled: Boolean) {
            // These lookups read only the cache and never query the provider. Each one is null
            // when contacts are disabled or the number is not cached.
            val contact = message.from
            val contactId = getContactId(contact, contactsEnabled)
            val contactName = getContactName(contact, contactsEnabled)
            val contactUri = getContactURI(contact, contactsEnabled)
            val lastUpdatedTime = getContactLastUpdatedTime(contact, contactsEnabled)
            GlideContactModel(
                imageView.context,
                contactId,
                contactName,
                contactUri,
                contactsEnabled,
                lastUpdatedTime
            ).loadImage(R.drawable.ic_avatar_generic_100, imageView)
        }
    }
}
