package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.utils.GlideContactUtil.buildBitmap
import com.valsaro.visualvoicemail.utils.GlideContactUtil.getTextBitmap
import java.io.IOException

/**
 * Internal class to snap data for glide provider.
 * This class will get invoke to fetch data
 */
internal class GlideContactFetcher(
    private val context: Context,
    private val model: GlideContactModel,
    private val size: Int,
) : DataFetcher<Bitmap> {

    /**
     * Uses the name's initials when there are any, otherwise the model's placeholder drawable.
     */
    private fun getDefaultBitmap(contactName: String?): Bitmap? {
        val initials = contactName?.let { GlideContactUtil.getInitials(it) }
        return if (initials != null) {
            getTextBitmap(initials, size, context.getColor(R.color.iconColorPrimary))
        } else {
            buildBitmap(context, model.placeHolder)
        }
    }

    /**
     * Order of fallbacks: contact photo, then name initials, then failure. Every path ends in
     * exactly one callback.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            var bitmap: Bitmap?
            if (model.contactUri != null) {
                // Get a Bitmap from the content provider using a InputStream, since the only
                // public method that can return a high res photo is
                // openContactPhotoInputStream().
                val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.contentResolver,
                    model.contactUri
                ) ?: if (model.contactName.isNullOrBlank()) {
                    // No photo and no usable name, so there is nothing to draw. This is caught
                    // below and reported as a failure.
                    throw GlideContactException("No contact image found.")
                } else {
                    // Contact photo is not available, so show the Contact name initial icon
                    bitmap = getDefaultBitmap(model.contactName)
                    callback.onDataReady(bitmap)
                    // Return here so the photo decode below never runs without a stream.
                    return
                }
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream)
                        ?: throw GlideContactException("Contact image could not be decoded.")
                    // Scaled to a size-by-size square, where size is the requested width, so aspect
                    // ratio is not preserved.
                    callback.onDataReady(Bitmap.createScaledBitmap(bitmap, size, size, true))
                } finally {
                    inputStream.close()
                }
            } else {
                if (model.contactName.isNullOrBlank()) {
                    throw GlideContactException("Contact Uri or Contact name is missing.")
                }
                bitmap = getDefaultBitmap(model.contactName)
                callback.onDataReady(bitmap)
            }
        } catch (fileNotFoundException: IOException) {
            // Covers missing or unreadable contact photo files.
            callback.onLoadFailed(fileNotFoundException)
        } catch (glideContactException: GlideContactException) {
            callback.onLoadFailed(glideContactException)
        }
    }

    override fun cleanup() {
        // Nothing to do here
    }

    override fun cancel() {
        // Nothing to do here
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    /**
     * Data comes from the on-device contacts provider or is drawn locally.
     */
    override fun getDataSource(): DataSource = DataSource.LOCAL
}
