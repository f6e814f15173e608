/*
 * Result statuses with codes 0 through 8, each used once but declared out of order, so a
 * constant's value differs from its ordinal.
 */
package com.valsaro.visualvoicemail.model.inbox

enum class TranslationApiResponseStatus(
    val value: Int
) {
    TranscriptionFailed(0),
    Success(1),
    NoNetworkConnection(4),
    ResourceNotFoundOnServer(5),
    Loading(2),
    PnsTakingSeveralMinutes(3),
    ResourceNotFoundOnLocal(6),
    TranslationFailed(7),
    TranslationVmLanguageNotDetected(8);
}
