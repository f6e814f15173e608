/*
 * Wraps a contact's avatar details as a model object that Glide loads itself, either blocking for
 * a bitmap or asynchronously into an ImageView. As a data class, every property decides equality,
 * lastUpdatedTime included, so two instances differ whenever any field differs.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.valsaro.visualvoicemail.R
import java.util.concurrent.ExecutionException

data class GlideContactModel(
    val context: Context,
    val contactId: String?,
    val contactName:String?,
    val contactUri: Uri?,
    val enabled: Boolean,
    val lastUpdatedTime: String?,
    val placeHolder: Int = R.drawable.ic_avatar_generic_100
) {

    fun getBitmap(context: Context, size: Int, requestOptions: RequestOptions = RequestOptions()): Bitmap? {
        // submit().get() blocks until the load finishes, so this must run off the main thread;
        // load failures surface as ExecutionException.
        return Glide.with(context)
            .asBitmap()
            .apply(requestOptions)
            .override(size)
            .load(this)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .submit()
            .get()
    }

    fun getBitmapOrDefault(context: Context, size: Int, placeHolder:Int, requestOptions: RequestOptions = RequestOptions()): Bitmap {
        if (contactId != null) {
            // Only ExecutionException turns into the fallback and other exceptions propagate; the
            // placeHolder argument, not the property, picks the fallback image.
            val customBitmap = try { getBitmap(context,size,requestOptions) } catch (e: ExecutionException) { null }
            if (customBitmap != null) return customBitmap
        }
        return GlideContactUtil.buildBitmap(context,placeHolder)
    }

    fun loadImage( errorResId: Int, view: ImageView) {
        Glide.with(view.context).load(this)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errorResId)
            .into(view)
    }
}
