/*
 * Requests greetings in AMR format, offset 0 and count 100, through the manager's remote data
 * source.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.api.model.AudioType

suspend fun VMSvcManager.fetchGreetingsListResponse() = this.remoteDataSource.getGreetings(AudioType.AMR, 0, 100)
