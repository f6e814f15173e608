package com.valsaro.datsdk.helperlib.sit.http

import androidx.annotation.Keep

/**
 * A carrier token response; the 3gppAuthentication answer is the first object that SES sends.
 */
@Keep
class AkaTokenResponseWith3GppAuth(@JvmField val x3GppAuthenticationResponse: X3GppAuthenticationResponse)
