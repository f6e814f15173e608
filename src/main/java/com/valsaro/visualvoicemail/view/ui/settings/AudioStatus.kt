/*
 * Audio recording and playback states, each paired with a fixed integer.
 */
package com.valsaro.visualvoicemail.view.ui.settings

enum class AudioStatus(val value: Int) {
    NotRecording(0),
    Recording(1),
    RecordingStopped(2),
    Playing(3),
    AudioStopped(4)
}
