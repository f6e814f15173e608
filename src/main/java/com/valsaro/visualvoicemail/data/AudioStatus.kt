package com.valsaro.visualvoicemail.data

/**
 * Each state has a fixed number that does not change if entries are reordered.
 */
enum class AudioStatus(val value: Int) {
    /**
     * Audio is pending download
     */
    PendingDownload(0),
    /**
     * Audio has been downloaded
     */
    Downloaded(1),
    /**
     * Audio has not been downloaded due to some error
     */
    Error(2),
    /**
     * Audio is being downloaded(Intermediate state)
     */
    Downloading(3)
}
