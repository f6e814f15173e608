/*
 * Runs two adapters' DiffUtil item callbacks through DiffUtil.calculateDiff and records each
 * dispatched update as one string per row, so every expected list names exactly which positions
 * are removed, inserted or changed.
 */
package com.valsaro.visualvoicemail.view.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.valsaro.visualvoicemail.data.model.TranscriptionLanguageItemData
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The adapters' item callbacks decide, as their ListAdapters use them, which rows are kept,
 * redrawn, inserted or removed when a new list arrives.
 */
class ListDiffingTest {

    @Test
    fun transcriptionLanguageRowsAreMatchedByNameAndRedrawnWhenTheSelectionMoves() {
        val callback = TranscriptionLanguageAdapter.TranscriptionLanguageListDiffUtil()
        val old = listOf(
            TranscriptionLanguageItemData("English", isSelected = true),
            TranscriptionLanguageItemData("Spanish"),
            TranscriptionLanguageItemData("French"),
        )
        val new = listOf(
            TranscriptionLanguageItemData("English"),
            TranscriptionLanguageItemData("Spanish", isSelected = true),
            TranscriptionLanguageItemData("German"),
        )
        // French, at old index 2, has no namesake in the new list, so it is removed; German is
        // inserted at 2. English and Spanish match by name, but their selection flags differ, so
        // both are redrawn in place.
        assertEquals(listOf("removed 2", "inserted 2", "changed 0", "changed 1"), updates(callback, old, new))

        val translate = TranslateLangRecyclerAdapter.TranslateItemDiffCallback()
        // The two strings kept match themselves, so only French at index 1 is inserted.
        assertEquals(listOf("inserted 1"), updates(translate, listOf("English", "Spanish"), listOf("English", "French", "Spanish")))
    }

    /**
     * Adapts an ItemCallback, which compares two items, to a DiffUtil.Callback, which compares
     * list indexes, by looking each index up in old and new.
     */
    private fun <T : Any> updates(callback: DiffUtil.ItemCallback<T>, old: List<T>, new: List<T>): List<String> {
        val seen = mutableListOf<String>()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], new[n])
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            // Each range is expanded into one entry per position, so the lists compare the same
            // however DiffUtil batches rows: onInserted(2, 2) gives "inserted 2" and "inserted 3".
            override fun onInserted(position: Int, count: Int) { repeat(count) { seen += "inserted ${position + it}" } }
            override fun onRemoved(position: Int, count: Int) { repeat(count) { seen += "removed ${position + it}" } }
            override fun onMoved(fromPosition: Int, toPosition: Int) { seen += "moved $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { repeat(count) { seen += "changed ${position + it}" } }
        })
        return seen
    }
}
