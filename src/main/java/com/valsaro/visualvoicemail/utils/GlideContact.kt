/*
 * Registers with Glide a loader that turns a GlideContactModel into a Bitmap through
 * GlideContactLoader's factory.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.module.AppGlideModule

/**
 * Custom Glider for contact image provider render
 */
internal class GlideContact : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(GlideContactModel::class.java, Bitmap::class.java, GlideContactLoader.Factory(context))
        // The encoder reuses Glide's shared array pool when writing bitmaps to the disk cache.
        registry.register(Bitmap::class.java, BitmapEncoder(glide.arrayPool))
    }
}
