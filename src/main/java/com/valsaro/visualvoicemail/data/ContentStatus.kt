package com.valsaro.visualvoicemail.data

/**
 * Each state has a fixed number, so reordering entries leaves them unchanged.
 */
enum class ContentStatus(val value: Int) {
    /**
     * -Only Metadata has been downloaded
     */
    Metadata(0),
    /**
     * -Metadata and Audio both has been downloaded
     */
    Full(1)
}
