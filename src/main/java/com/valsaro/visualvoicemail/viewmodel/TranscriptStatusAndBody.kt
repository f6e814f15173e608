/*
 * Pairs a user status with an optional profile body, which may be null.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal fun transcriptStatusAndBody(status: UserStatus, body: VMProfileBody?) = status to body
