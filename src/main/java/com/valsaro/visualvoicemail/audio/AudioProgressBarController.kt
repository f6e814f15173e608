/*
 * Colors a vector drawable of numbered bars to show playback progress, keeping the last painted
 * bar index in shared object state. Forward progress paints new bars through a recursive backfill.
 * Progress of zero resets that state and greys the whole bar, so later forward calls start again
 * from the first bar.
 */
package com.valsaro.visualvoicemail.audio

import android.graphics.Color

import com.sdsmdg.harjot.vectormaster.VectorMasterView
import com.valsaro.visualvoicemail.timber.Timber

object AudioProgressBarController {

    fun setSeekBarProgressColor(progress: Int,
                                masterVector: VectorMasterView,
                                selectedPositionColor: Int) {
        when (progress) {
            0 -> setSeekBarProgressColorToSelectedPosition(progress,
                masterVector, selectedPositionColor)
            else -> if (lastProgressScaled < progress) {
                lastProgressScaled = progress
                paintAudioBar(masterVector,selectedPositionColor,progress)
            }
        }
    }

    @Suppress("MagicNumber")
    fun setSeekBarProgressColorToSelectedPosition(progress: Int,
                                                  masterVector: VectorMasterView,
                                                  selectedPositionColor: Int) {

        lastProgressScaled = progress

        val deselectedPositionColor = Color.parseColor("#9B9B9B")
        paintAudioBar(masterVector, selectedPositionColor,
            lastProgressScaled)

        // Every bar after the selected one, up to and including BARS_COUNT, is set grey; for
        // progress 10 that is bars 11 through 49.
        var other = lastProgressScaled + 1
        while (other < BARS_COUNT + 1) {
            masterVector.getPathModelByName(other.toString()).run {
                fillColor = deselectedPositionColor
                updatePaint()
            }
            other++
        }
        masterVector.invalidate()
    }

    // Paints the bar and, recursively, the ones before it until a bar already has the color
    fun paintAudioBar(masterVector: VectorMasterView,
                      selectedPositionColor: Int,
                      barIndex: Int) {
        try {
            masterVector.getPathModelByName(barIndex.toString()).run {
                // Stopping at the first bar that already has the color keeps the backfill short,
                // which relies on the earlier bars staying colored from previous calls.
                if (fillColor != selectedPositionColor) {
                    fillColor = selectedPositionColor
                    updatePaint()
                    masterVector.invalidate()
                    paintAudioBar(masterVector, selectedPositionColor, barIndex - 1)
                }
            }
        } catch (ex: Exception) {
            Timber.tag("AudioProgressBarController").d("No bar to paint.")
        }
    }


    @Suppress("MagicNumber")
    const val BARS_COUNT = 49

    // Last scaled Seekbar progress that was painted
    private var lastProgressScaled = 0

    @Suppress("MagicNumber")
    var progressBarScale = 1
}
