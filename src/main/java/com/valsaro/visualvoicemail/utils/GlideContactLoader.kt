/*
 * Links Glide to contact images: the factory builds a loader, and the loader turns a model and
 * target size into a cache key plus a GlideContactFetcher.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

/**
 * Provider to load contact
 */
class GlideContactLoader(private val context: Context) : ModelLoader<GlideContactModel, Bitmap> {

    override fun buildLoadData(
        displayImage: GlideContactModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? {
        val id = displayImage.contactId
        // Without a contactId there is no load data; id 42 at 96 by 96 with time 1700 gives key
        // "42-96-96-1700", so a new time forces a new fetch.
        return if (id != null) ModelLoader.LoadData(
            ObjectKey(String.format("%s-%s-%s-%s", id, width, height, displayImage.lastUpdatedTime)),
            GlideContactFetcher(context, displayImage, width)
        ) else null
    }

    /**
     * Models whose enabled is false are not handled by this loader.
     */
    override fun handles(displayImage: GlideContactModel): Boolean = displayImage.enabled

    class Factory(private val context: Context) : ModelLoaderFactory<GlideContactModel, Bitmap> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideContactModel, Bitmap> {
            return GlideContactLoader(context)
        }

        override fun teardown() {
            // Nothing to do here
        }
    }
}
