/*
 * Toolbar styling with a color, close and back icons from app resources, plus visibility and
 * customize flags that default to true.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.valsaro.visualvoicemail.R

@Keep
data class CustomToolbar(
    @ColorRes val color: Int = R.color.asdk_toolbar_color,
    val closeIconDrawable: Int = R.drawable.ic_asdk_toolbar_close,
    val backIconDrawable: Int = R.drawable.ic_asdk_toolbar_back,
    val visibility: Boolean = true,
    val customize: Boolean = true,
)
