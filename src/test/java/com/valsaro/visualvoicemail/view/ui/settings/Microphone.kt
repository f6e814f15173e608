package com.valsaro.visualvoicemail.view.ui.settings

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

/**
 * The phone's audio hardware, the host's part: the microphone records AMR-NB frames (silence) for
 * as long as the recorder runs (a busy one refuses to start), and the media player knows an AMR
 * file's length from its frames.
 */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    private var started = 0L

    @Implementation
    override fun start() {
        // Another app holds the microphone: the recorder refuses to start, as the device's does.
        if (busy) throw IllegalStateException("start failed: microphone in use").also { refused++ }
        super.start()
        started = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val frames = ((SystemClock.uptimeMillis() - started) / 20).toInt()
        outputPath?.let { File(it).writeBytes(amr(frames)) }
    }

    companion object {
        /** Another app holds the microphone while this is set; [refused] counts the refused starts. */
        @Volatile var busy = false
        @Volatile var refused = 0

        /** AMR-NB frames of silence (mode 7, 20 ms each) behind the file header. */
        fun amr(frames: Int): ByteArray {
            val out = java.io.ByteArrayOutputStream()
            out.write("#!AMR\n".toByteArray())
            repeat(frames) { out.write(0x3C); out.write(ByteArray(31)) }
            return out.toByteArray()
        }

        private val FRAME_BYTES = intArrayOf(12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0)

        /** Playing length of an AMR-NB file in milliseconds, null when it is no AMR file. */
        fun amrDurationMs(file: File): Int? {
            if (!file.isFile) return null
            val bytes = file.readBytes()
            if (bytes.size < 6 || String(bytes, 0, 6) != "#!AMR\n") return null
            var i = 6
            var frames = 0
            while (i < bytes.size) {
                i += 1 + FRAME_BYTES[(bytes[i].toInt() shr 3) and 0x0F]
                frames++
            }
            return frames * 20
        }

        /** The media player prepares files that hold AMR audio; any other source fails to load. */
        fun installPlayer() {
            val field = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
            ShadowMediaPlayer.setMediaInfoProvider { source ->
                val path = (field.get(source) as? String)?.removePrefix("file://")
                path?.let { amrDurationMs(File(it)) }?.let { ShadowMediaPlayer.MediaInfo(it, 0) }
            }
        }
    }
}
