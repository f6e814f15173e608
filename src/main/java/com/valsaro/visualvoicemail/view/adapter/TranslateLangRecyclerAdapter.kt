/*
 * Shows a list of language names as plain strings, one row per name, and reports a tapped name
 * back through onItemClick. ListAdapter diffs each submitted list off the main thread using
 * TranslateItemDiffCallback. onCreateViewHolder inflates a row from RecyclerTranslateLangBinding,
 * and onBindViewHolder fills that row's title and click handler.
 */
package com.valsaro.visualvoicemail.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.databinding.RecyclerTranslateLangBinding

/** This adapter handles the list of languages offered for translation */

class TranslateLangRecyclerAdapter(
    val onItemClick: (String) -> Unit
) : ListAdapter<String, TranslateLangRecyclerAdapter.LanguageViewHolder>(
    TranslateItemDiffCallback()
) {
    override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.recyclerLangTitle.text = item
        // The handler captures this row's string, and a recycled holder gets a new handler on each
        // bind, so it never reports the name of a row it showed earlier.
        InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.itemView) { onItemClick.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = RecyclerTranslateLangBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }

    class TranslateItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Equal strings always have equal hash codes, so a row whose text is unchanged is kept
            // as the same item.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class LanguageViewHolder(languageView: RecyclerTranslateLangBinding) :
        RecyclerView.ViewHolder(languageView.root) {
        val recyclerLangTitle: TextView = languageView.langTitle
    }
}
