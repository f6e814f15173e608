/*
 * Reports whether the device's data partition is fuller than a configured threshold.
 * checkIfFullStorage calls getPercentageUsed, which reads block counts from StatFs for the data
 * directory, logs readable sizes built by formatSize, and returns the used percentage. The
 * companion object keeps no state, so its calls can be made in any order.
 */
package com.valsaro.visualvoicemail.utils

import android.os.Environment
import android.os.StatFs

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import java.io.File

class Storage {
    companion object {

        /**
         * Divides by the base up to three times, keeping the last matching suffix. Integer
         * division drops any remainder, so sizes are rounded down. The remaining number then gets
         * thousands commas.
         */
        private fun formatSize(size: Long): String {
            var s: Long = size
            var suffix: String? = null
            if (s >= Constants.DISK_STORAGE_BASE) {
                suffix = "KB"
                s /= Constants.DISK_STORAGE_BASE
                if (s >= Constants.DISK_STORAGE_BASE) {
                    suffix = "MB"
                    s /= Constants.DISK_STORAGE_BASE
                    if (s >= Constants.DISK_STORAGE_BASE) {
                        suffix = "GB"
                        s /= Constants.DISK_STORAGE_BASE
                    }
                }
            }
            val resultBuffer = StringBuilder(s.toString())
            // Commas go in from the right every three digits, and each insertion falls left of the
            // next offset, so that offset stays valid. "1234567" (length 7) gets commas at offsets
            // 4 and then 1, giving "1,234,567".
            var commaOffset = resultBuffer.length - 3
            while (commaOffset > 0) {
                resultBuffer.insert(commaOffset, ',')
                commaOffset -= 3
            }
            if (suffix != null) resultBuffer.append(suffix)
            return resultBuffer.toString()
        }

        private fun getPercentageUsed(): Double {
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            val totalBlocks = stat.blockCountLong
            val usedBlocks = totalBlocks - availableBlocks
            val availSpace = formatSize(availableBlocks * blockSize)
            val totSpace = formatSize(totalBlocks * blockSize)
            val usedSpace = formatSize(usedBlocks * blockSize)
            // Multiplying by 1.0 avoids integer division. A zero block count gives NaN, which
            // compares false against the threshold.
            val percentage: Double = usedBlocks * 1.0 / (totalBlocks * 1.0) * 100
            Timber.tag("Storage").d(
                "Fetching internal memory information.",
                Jargs.string("Internal Total", totSpace),
                Jargs.string("Internal Used", usedSpace),
                Jargs.string("Internal Available", availSpace),
                Jargs.string("Percentage full", "${percentage.toInt()}%")
            )
            return percentage
        }

        /**
         * Uses a strict comparison, so usage exactly at the threshold does not count as full.
         */
        fun checkIfFullStorage() = getPercentageUsed() > Constants.STORAGE_THRESHOLD
    }
}
