/*
 * Extension on InboxViewModel that splits the query and full-search flag and forwards the
 * manager's matching local messages into the collector, suspending until that search flow ends.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal suspend fun InboxViewModel.searchMessagesFlow(
    flowCollector: FlowCollector<List<Message>>,
    it: Pair<String, Boolean>,
) {
    val (query, isFullSearch) = it
    Timber.tag("InboxViewModel").v("searchMessagesFlow: $query")
    // distinctUntilChanged lets consecutive equal result lists reach the collector only once.
    val flow = voicemailsManager.searchAllLocalMessagesFlow(query, isFullSearch).distinctUntilChanged()
    flowCollector.emitAll(flow)
}
