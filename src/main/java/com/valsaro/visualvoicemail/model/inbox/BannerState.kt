/*
 * Holds banner display state as string resource ids, with R.string.blankText meaning no text.
 */
package com.valsaro.visualvoicemail.model.inbox

import androidx.annotation.StringRes
import com.valsaro.visualvoicemail.R

/**
 * BannerState is used for data holding color banner
 *
 */
data class BannerState(
    val isVisible: Boolean = false,
    @StringRes val contentText: Int = R.string.blankText,
    @StringRes val negativeButton: Int = R.string.blankText,
    @StringRes val positiveButton: Int = R.string.blankText,
    @StringRes val boldText: Int? = null,
    @StringRes val stringArg: Int? = null,
){
    /**
     * This is recomputed on each read, so copy() with a new button id also changes visibility.
     */
    val isNegativeButtonVisible : Boolean
    get(){
        return negativeButton!= R.string.blankText
    }
    val isPositiveButtonVisible : Boolean
    get(){
        return positiveButton!= R.string.blankText

    }
    companion object
}
