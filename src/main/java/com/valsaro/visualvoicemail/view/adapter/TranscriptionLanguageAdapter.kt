/*
 * Lists transcription languages as radio buttons, checking each one whose item has isSelected
 * true, and passes a tapped language's name to changeTranscriptLanguage. The adapter never changes
 * the selection itself, so checked states follow whatever list is submitted next.
 */
package com.valsaro.visualvoicemail.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.visualvoicemail.data.model.TranscriptionLanguageItemData
import com.valsaro.visualvoicemail.databinding.TranscriptionLangDesignBinding

class TranscriptionLanguageAdapter internal constructor(
    val changeTranscriptLanguage: (String) -> Unit
) : ListAdapter<TranscriptionLanguageItemData, TranscriptionLanguageAdapter.TranscriptionLanguageViewHolder>(
    TranscriptionLanguageListDiffUtil()) {
    class TranscriptionLanguageViewHolder(val transcriptionLanguageItemView : TranscriptionLangDesignBinding) :
        RecyclerView.ViewHolder(transcriptionLanguageItemView.root) {
            var langRadioButton = transcriptionLanguageItemView.languageNameItem
    }

    class TranscriptionLanguageListDiffUtil : DiffUtil.ItemCallback<TranscriptionLanguageItemData>() {
        override fun areItemsTheSame(oldItem: TranscriptionLanguageItemData, newItem: TranscriptionLanguageItemData): Boolean {
            // Items are identified by language name, so the diff treats two entries with the same
            // name as one item.
            return oldItem.languageName == newItem.languageName
        }

        override fun areContentsTheSame(oldItem: TranscriptionLanguageItemData, newItem: TranscriptionLanguageItemData): Boolean {
            return oldItem == newItem
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptionLanguageViewHolder {
        val binding = TranscriptionLangDesignBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TranscriptionLanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TranscriptionLanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.langRadioButton.text = item.languageName
        // Only a value of true checks the button. The state is set on every bind because recycled
        // holders keep their previous check.
        holder.langRadioButton.isChecked = item.isSelected == true
        setItemClickListener(holder)
    }

    private fun setItemClickListener(holder: TranscriptionLanguageViewHolder) {
        holder.langRadioButton.setOnClickListener {
            // The position is read at tap time, not captured at bind, so after list changes the
            // name comes from the item now in that row. NO_POSITION, seen while the holder is
            // being removed, is ignored.
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                changeTranscriptLanguage.invoke(this.currentList[position].languageName)
            }
        }
    }
}
