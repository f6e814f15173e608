/*
 * Suspending wrapper that calls audioPlayStop on the fragment's media player view model.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

private class AudioPlayStopAction(private val fragment: InboxMainFragment) {
  suspend fun run() {
    fragment.mediaPlayerViewModel.audioPlayStop()
  }
}
