/*
 * Sorts a mutable message list in place by the chosen sort mode and logs which order was applied.
 * Date order puts the newest message first. Alphabet order uses the nested comparator and breaks
 * ties newest first. Viewed order sorts by flag ascending and then newest first. Any other mode
 * leaves the list unchanged.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.MessageSortEnum
import com.valsaro.visualvoicemail.timber.Timber

object MessagesSorter {

    fun sortMessagesList(list: MutableList<Message>, mse: MessageSortEnum) {
        when (mse) {
            MessageSortEnum.DATE -> {
                // A list of zero or one element is not sorted, but the log line is still written.
                if (list.size > 1) list.sortByDescending { it.utcTimestamp }
                Timber.tag("MessageSorter").d("Messages ordered by date")
            }
            MessageSortEnum.ALPHABET -> {
                list.sortWith(
                    CompareAlphabet
                        .thenByDescending<Message?> { it?.utcTimestamp }
                )
                Timber.tag("MessageSorter").d("Messages ordered by alphabet")
            }
            MessageSortEnum.VIEWED -> {
                list.sortWith(
                    compareBy<Message> { it.flag }
                        .thenByDescending { it.utcTimestamp })
                Timber.tag("MessageSorter").d("Messages ordered by viewed")
            }
            else -> {}
        }
    }

    class CompareAlphabet {
        companion object : Comparator<Message?> {
            /**
             * Messages with a contact name sort before those without. Two named messages compare
             * by natural String order, which is case-sensitive, so "Zoe" comes before "adam". Two
             * unnamed messages fall back to comparing their sender. A null message on either side
             * returns 0.
             */
            override fun compare(message: Message?, anotherMessage: Message?): Int {
                val name: String? = message?.cName
                val anotherName: String? = anotherMessage?.cName

                return when {
                    message == null || anotherMessage == null -> 0
                    name != null && anotherName != null -> name.compareTo(anotherName)
                    name != null -> -1
                    anotherName != null -> 1
                    else -> {
                        val compare = message.from.compareTo(anotherMessage.from)
                        if (compare != 0) {
                            compare
                        } else {
                            message.utcTimestamp?.compareTo(message.utcTimestamp!!) ?: 0
                        }
                    }
                }
            }
        }
    }
}
