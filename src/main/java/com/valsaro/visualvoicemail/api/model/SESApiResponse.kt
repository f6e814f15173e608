/*
 * Pairs a ThreegppAuthToken with an MSISDNResponse as one immutable value, and both are required.
 */
package com.valsaro.visualvoicemail.api.model

data class SESApiResponse(
        val threegppAuthToken: ThreegppAuthToken,
        val msisdnResponse: MSISDNResponse
)
