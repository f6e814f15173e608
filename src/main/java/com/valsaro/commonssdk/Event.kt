package com.valsaro.commonssdk

import androidx.annotation.Keep

/**
 * Base of every message that an operation or task hands on: status messages, results and errors.
 */
@Keep
abstract class Event
