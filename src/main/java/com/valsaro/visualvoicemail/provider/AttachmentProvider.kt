/*
 * Serves stored attachment files read-only through a content URI, while insert, query, update and
 * delete do nothing. openFile parses the URI path into AttachmentProperties. getAttachmentFile
 * then maps the first segment to a "<db>_att" folder in the app's database directory and the
 * second segment to a file inside that folder. A canonical path check keeps the result inside the
 * folder, and a file outside it reaches the caller as FileNotFoundException.
 */
package com.valsaro.visualvoicemail.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Collections

class AttachmentProvider : ContentProvider() {

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun onCreate(): Boolean {
        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * Every URI reports text/plain, whatever its format segment says.
     */
    override fun getType(uri: Uri): String = "text/plain"

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        Timber.tag("AttachmentProvider").d("AttachmentProvider", Jargs.string("uri", uri.toString()), Jargs.string("mode", mode))

        var fileDescriptor: ParcelFileDescriptor? = null
        // This is built outside the try, so a non-numeric width or height segment passes its
        // NumberFormatException straight to the caller.
        val attachmentProperties = AttachmentProperties(uri)
        try {
            val file = getAttachmentFile(attachmentProperties)
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (ex: FileNotFoundException) {
            Timber.tag("AttachmentProvider").d(ex, "opening attachment file failed")
            throw ex
        } catch (ex: Exception) {
            Timber.tag("AttachmentProvider").d(ex, "opening attachment file failed")
        }
        return fileDescriptor
    }

    private fun getAttachmentFile(attachmentProperties: AttachmentProperties): File {
        Timber.tag("AttachmentProvider").d("attachment properties", Jargs.type("attachmentProperties", attachmentProperties), Jargs.string("File DatabasePath", attachmentProperties.db + "_att"))
        val rootFolder = context?.getDatabasePath(attachmentProperties.db + "_att")
        val file = File(rootFolder, attachmentProperties.id)
        val rootPath = (rootFolder ?: File("")).canonicalPath
        // The trailing separator stops a sibling folder such as "mail_att2" from matching the
        // prefix of "mail_att". It also rejects an id like "../x", and an empty id that resolves
        // to the folder itself.
        if (!file.canonicalPath.startsWith(rootPath + File.separator)) {
            throw FileNotFoundException("attachment is outside of its folder")
        }
        return file
    }

    class AttachmentProperties(uri: Uri) {
        val db: String
        val id: String
        val format: String
        val width: Int
        val height: Int

        init {
            // Ensure we have placeholders
            val attachmentUri = ArrayList(Collections.nCopies(5, "0"))

            Collections.copy(attachmentUri, uri.pathSegments)

            db = attachmentUri[0]
            id = attachmentUri[1]
            format = attachmentUri[2]
            width = attachmentUri[3].toInt()
            height = attachmentUri[4].toInt()
        }

        override fun toString(): String = StringBuilder(AttachmentProperties::class.java.simpleName)
            .append(" { db: ").append(db)
            .append(", id: ").append(id)
            .append(", format: ").append(format)
            .append(", width: ").append(width)
            .append(", height: ").append(height)
            .append("}")
            .toString()
    }
}
