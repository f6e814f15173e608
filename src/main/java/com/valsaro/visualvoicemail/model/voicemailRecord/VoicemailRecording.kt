/*
 * Holds a voicemail recording's title and file path, plus playback and expansion flags for the UI
 * that both start false.
 */
package com.valsaro.visualvoicemail.model.voicemailRecord

class VoicemailRecording(title: String, filePath: String) {
    var title: String
    var filePath: String
    var isPlaying: Boolean
    var expanded: Boolean

    init {
        this.title = title
        this.filePath = filePath
        isPlaying = false
        expanded = false
    }

}
