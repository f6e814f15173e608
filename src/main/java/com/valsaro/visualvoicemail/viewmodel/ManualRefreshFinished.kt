/*
 * Returns true only for a finished WorkInfo state; null info or a null state gives false.
 */
package com.valsaro.visualvoicemail.viewmodel

import androidx.work.WorkInfo

fun isManualRefreshFinished(workInfo: WorkInfo?): Boolean {
    workInfo?.state?.let { state ->
        return state.isFinished
    } ?: return false
}
