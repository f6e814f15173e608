package com.google.firebase.sessions

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class maps each emitted preferences value to an m_2 value and emits it to the downstream
 * flow collector.
 */
internal class v_2(
    val a: FlowCollector<m_2>,
    val c: SessionDatastoreImpl
) : FlowCollector<Preferences> {
    /**
     * Reads u_2.a from each snapshot. A missing key passes null into m_2 rather than skipping the
     * emit.
     */
    override suspend fun emit(value: Preferences) =
        a.emit(m_2(value[u_2.a]))
}
