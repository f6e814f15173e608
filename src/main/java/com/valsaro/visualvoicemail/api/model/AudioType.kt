/*
 * Pairs each audio format with its file extension and MIME type; the API's query parameters
 * default to AMR's MIME type.
 */
package com.valsaro.visualvoicemail.api.model

enum class AudioType(val extension: String, val mimeType: String) {
    MP4(".mp4", "audio/mp4"),
    MP3(".mp3", "audio/mp3"),
    MPEG(".mpeg", "audio/mpeg"),
    WAV(".wav", "audio/wav"),
    OGG(".ogg", "audio/ogg"),
   FLAC(".flac", "audio/flac"),
    AMR(".amr", "audio/amr"),
    AMRWB(".amr-wb", "audio/amr-wb")
}
