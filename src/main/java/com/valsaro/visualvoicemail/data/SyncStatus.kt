/*
 * Three sync states, each paired with a fixed integer code.
 */
package com.valsaro.visualvoicemail.data

enum class SyncStatus(val value: Int) {
    NotSynced(0),
    Synced(1),
    Local(2)
}
