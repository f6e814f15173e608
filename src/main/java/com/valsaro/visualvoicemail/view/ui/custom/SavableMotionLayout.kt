/*
 * Extends MotionLayout so that its transition and position survive a save and restore of view
 * state. onSaveInstanceState wraps the parent's state, the current start and end constraint-set
 * ids and the target position into a parcelable SaveState. onRestoreInstanceState gives the parent
 * state back, selects that transition again and jumps to the saved position.
 */
package com.valsaro.visualvoicemail.view.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
open class SavableMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(
    context,
    attrs,
    defStyleAttr
) {

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a SaveState is ignored entirely, including the call to super.
        if (state is SaveState) {
            super.onRestoreInstanceState(state.superParcel)
            // The transition must be set before the progress, because setProgress applies to
            // whichever transition is current.
            setTransition(state.startState, state.endState)
            setProgress(state.progress)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SaveState(
            superParcel = super.onSaveInstanceState(),
            startState = startState,
            endState = endState,
            progress = targetPosition
        )
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    class SaveState(
        val superParcel: Parcelable?,
        val startState: Int,
        val endState: Int,
        val progress: Float

    ) : Parcelable
}
