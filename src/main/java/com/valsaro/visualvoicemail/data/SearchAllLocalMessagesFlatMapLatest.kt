/*
 * Searches local messages for a query and forwards the matching lists into a collector. The query
 * chooses one of two DAO search overloads depending on whether it occurs, ignoring case, in the
 * localized unknown-number label. Every list from the chosen flow is then emitted until that flow
 * ends.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SearchAllLocalMessagesFlatMapLatest(
    private val repository: VMRepository,
    private val searchQuery: String,
) {
    suspend operator fun invoke(collector: FlowCollector<List<Message>>, dao: MessageDao) {
        Timber.tag("VMRepository").d("messageDao")
        val unknownNumber = repository.context.getString(R.string.unknown_number)
        // A query matching the unknown-number label only fills the first search argument
        val messageFlow = when {
            // An empty query is contained in any string, so it always takes this single-argument
            // branch.
            unknownNumber.contains(searchQuery, ignoreCase = true) -> {
                dao.searchAllMessagesFlow(searchQuery)
            }
            else -> {
                dao.searchAllMessagesFlow(searchQuery, searchQuery, searchQuery)
            }
        }
        collector.emitAll(messageFlow)
    }
}
