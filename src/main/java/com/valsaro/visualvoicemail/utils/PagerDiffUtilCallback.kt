/*
 * Tells DiffUtil how two snapshots of a message list differ. Items are matched by id, and a
 * matched pair counts as changed when any compared displayed field differs. Every change carries
 * the same single-key payload.
 */
package com.valsaro.visualvoicemail.utils

import androidx.recyclerview.widget.DiffUtil
import com.valsaro.visualvoicemail.data.model.Message

class PagerDiffUtilCallback(
    private val oldList: List<Message>,
    private val newList: List<Message>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity uses id alone, so an item whose id is unchanged is treated as the same item even if
     * its content differs.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].messageId == newList[newItemPosition].messageId &&
                oldList[oldItemPosition].from == newList[newItemPosition].from &&
                oldList[oldItemPosition].cName == newList[newItemPosition].cName &&
                oldList[oldItemPosition].audioChecksum == newList[newItemPosition].audioChecksum &&
                oldList[oldItemPosition].transcription == newList[newItemPosition].transcription &&
                oldList[oldItemPosition].transcriptionResult == newList[newItemPosition].transcriptionResult
    }

    /**
     * Always returns a set holding only VALUE, whichever field changed, so the bind call receives
     * a non-empty payload for a partial rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return setOf(PayloadKey.VALUE)
    }

    enum class PayloadKey {
        VALUE
    }
}
