package com.valsaro.visualvoicemail.viewmodel

import kotlin.Pair

fun messagesFlowPair(
    flag: Boolean,
    text: String
): Pair<String, Boolean> {
    // Parameter order is swapped: text comes first in the pair, flag second.
    return Pair(text, flag)
}
