/*
 * Exposes mediaPlayerManager's resumeAudio as a function object by delegating to a bound
 * reference.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.audio.MediaPlayerManager

private class ResumeAudioReference(mediaPlayerManager: MediaPlayerManager) :
    (Boolean) -> Unit by mediaPlayerManager::resumeAudio
