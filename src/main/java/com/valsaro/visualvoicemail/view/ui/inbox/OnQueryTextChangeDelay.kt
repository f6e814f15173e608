/*
 * Suspends the calling coroutine for 1000 milliseconds, then returns Unit.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import kotlinx.coroutines.delay

internal suspend fun onQueryTextChangeDelay() = delay(1000)
