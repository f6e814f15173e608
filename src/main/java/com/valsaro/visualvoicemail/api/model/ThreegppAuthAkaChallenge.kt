package com.valsaro.visualvoicemail.api.model

import n8.b_2

/**
 * All properties have defaults, so Kotlin also generates a no-argument constructor.
 */
data class ThreegppAuthAkaChallenge(@b_2("response-code") var responseCode: Int = 0,
                                    @b_2("message-id") var messageId: Int = 0,
                                    @b_2("aka-challenge") var akaChallenge: String = "")
