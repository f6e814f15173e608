package com.valsaro.visualvoicemail.model.pushNotification

import android.net.Uri
import java.net.URLDecoder

data class NmsEvent(
    val changedObject: ChangedObject?,
    val notifyObject: NotifyObject?,
    val deletedObject: DeletedObject?
) {

    fun getObjectIdFromChangedObject(): String? {
        return changedObject?.resourceURL?.let { getObjectIdFromResourceUrl(it) }
    }

    fun getObjectIdFromDeletedObject(): String? {
        return deletedObject?.resourceURL?.let { getObjectIdFromResourceUrl(it) }
    }

    // The object id is the last path segment of the decoded "path" query parameter, up to its last ':' part
    fun getObjectIdFromResourceUrl(url: String): String? {
        // The URL is decoded once, and the "path" query parameter is then parsed as a URI of its
        // own.
        val pathQueryParamUrl = Uri.parse(Uri.parse(URLDecoder.decode(url, "utf-8")).getQueryParameter("path") ?: return null)
        val objectId = pathQueryParamUrl.path?.split("/")?.lastOrNull() ?: return null
        return objectId.split(":").lastOrNull()
    }
}
