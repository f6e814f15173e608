/*
 * Binds a list of Greetings to rows that show a name, a duration and a check box acting as a radio
 * button for the default greeting. The selection logic shares state with GreetingsViewModel. Each
 * bind of a default row records its position in personalGreetingPreviousCheckedPosition. A tap on
 * another row calls setDefaultGreeting and sets personalGreetingHasToggled, and the next time a
 * box becomes checked, that flag decides whether accessibility focus moves. Tapping the row itself
 * goes to onItemClick, while isLocalDefault and getGreetingId let callers holding a view holder
 * query its item.
 */
package com.valsaro.visualvoicemail.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.databinding.RecyclerGreetingsBinding
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.AccessibilityUtil.Companion.setDurationText
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel

class GreetingsRecyclerAdapter internal constructor(
    private val ctx: Context, private var viewModel: GreetingsViewModel,
    val onItemClick: (Greetings) -> Unit
) : ListAdapter<Greetings, GreetingsRecyclerAdapter.GreetingsViewHolder>(
    GreetingsItemDiffCallback()
) {

    /**
     * A greeting counts as the default when its local marker is 1 or its flag equals GREETING_ON's
     * display name, so either source checks the row.
     */
    private fun isLocalDefaultGreeting(greetings: Greetings): Boolean {
        return greetings.localDefault == 1 || greetings.flag == Flag.GREETING_ON.displayName
    }

    /***
     * greetingSetting for greetingRecyclerUI items
     */

    private fun setGreeting(holder: GreetingsViewHolder, position: Int) {
        try {
            val greetings = getItem(position)
            holder.recyclerGreetingsTitle.text = greetings.name
            holder.recyclerGreetingsDuration.setDurationText(
                MessageUtils.convertDurationInSecondsToString(
                    greetings.duration
                ), greetings.duration
            )

            holder.recyclerGreetingsRadioButton.setOnClickListener {
                // Clicking the already recorded default keeps it checked.
                if(viewModel.personalGreetingPreviousCheckedPosition != holder.absoluteAdapterPosition){
                    // A tap on a non-default row clears the box at once instead of leaving it
                    // checked. After setDefaultGreeting, the box shows the default only when the
                    // row is bound again from the data.
                    holder.recyclerGreetingsRadioButton.isChecked = false
                    viewModel.setDefaultGreeting(greetings,true)
                    // This is true only when the tapped greeting wasn't already marked as the
                    // local default, so choosing the current one again doesn't trigger the focus
                    // move.
                    viewModel.personalGreetingHasToggled =greetings.localDefault == 0
                } else {
                    holder.recyclerGreetingsRadioButton.isChecked = true
                }
            }

            holder.recyclerGreetingsRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked && viewModel.personalGreetingHasToggled) {
                    AccessibilityUtil.setButtonAccessibilityFocus(buttonView)
                }
                Timber.tag("GreetingsRadioButton").d("OnCheckedChange",Jargs.bool("isChecked",isChecked),Jargs.bool("hasToggled",viewModel.personalGreetingHasToggled))

            }
            // Both listeners are attached before this assignment, so setting the state here also
            // fires the change listener. A recycled box that turns checked while
            // personalGreetingHasToggled is true moves accessibility focus to itself.
            holder.recyclerGreetingsRadioButton.isChecked = isLocalDefaultGreeting(greetings)
            if (isLocalDefaultGreeting(greetings)) {
                // Records where the default sits. If several rows count as default, the one bound
                // last wins.
                viewModel.personalGreetingPreviousCheckedPosition = position
            }

            holder.itemView.setOnClickListener {
                onItemClick(greetings)
            }
            AccessibilityUtil.setActionClickDescription(
                holder.recyclerGreetingLayout,
                ctx.getString(R.string.modify_action)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isLocalDefault(greetingsViewHolder: GreetingsViewHolder): Boolean {
        val greetings = getItem(
            greetingsViewHolder
                .layoutPosition
        )
        // Unlike isLocalDefaultGreeting, only the local marker counts here, not the GREETING_ON
        // flag. The item is looked up by layoutPosition.
        return greetings.localDefault == 1
    }

    fun getGreetingId(viewHolder: GreetingsViewHolder): Long {
        // The adapter position is read at call time, so it reflects the list as the adapter
        // currently holds it.
        val removedPosition = viewHolder.absoluteAdapterPosition
        val greeting = getItem(removedPosition)
        Timber.tag("RemoveGreeting").d(
            "Removing Greeting",
            Jargs.long("greeting.id", greeting.id),
            Jargs.string("greeting.resourceUri", greeting.resourceUri),
            Jargs.int("removedPosition", removedPosition)
        )
        return greeting.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreetingsViewHolder {
        val binding = RecyclerGreetingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GreetingsViewHolder(binding)
    }

    override fun onBindViewHolder(greetingsViewHolder: GreetingsViewHolder, position: Int) {
        setGreeting(greetingsViewHolder, position)
    }

    class GreetingsViewHolder(recordingView: RecyclerGreetingsBinding) :
        RecyclerView.ViewHolder(recordingView.root) {
        val recyclerGreetingsTitle: TextView = recordingView.recyclerGreetingsTitle
        val recyclerGreetingsDuration:TextView = recordingView.recyclerGreetingsDuration
        val recyclerGreetingsRadioButton: CheckBox = recordingView.recyclerGreetingsRadioButton
        val recyclerGreetingLayout: ConstraintLayout = recordingView.recyclerGreetingsLayout
    }

    class GreetingsItemDiffCallback : DiffUtil.ItemCallback<Greetings>() {
        override fun areItemsTheSame(oldItem: Greetings, newItem: Greetings): Boolean {
            // Rows are matched by id, and a matched row is redrawn only when equals reports a
            // change.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Greetings, newItem: Greetings): Boolean {
            return oldItem == newItem
        }
    }
}
