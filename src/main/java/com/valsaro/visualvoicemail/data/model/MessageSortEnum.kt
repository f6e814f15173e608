/*
 * Names the three orders in which a message list can be sorted.
 */
package com.valsaro.visualvoicemail.data.model

enum class  MessageSortEnum {
    DATE,
    VIEWED,
    ALPHABET
}
