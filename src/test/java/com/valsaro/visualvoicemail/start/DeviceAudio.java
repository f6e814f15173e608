package com.valsaro.visualvoicemail.start;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's audio decoders, the host's part: a voicemail file that the app hands to
 * MediaPlayer (by path) or MediaMetadataRetriever (by content URI) is read and its length worked
 * out from the file, as the platform's codecs would. AMR-NB and AMR-WB (the voicemail formats)
 * are measured frame by frame; a file in another format plays for one second per 16 KB. A path
 * that names no file cannot be played, as on a phone.
 */
public final class DeviceAudio {

    /** AMR-NB frame sizes (header byte included) by frame type; each frame is 20 ms. */
    private static final int[] AMR_NB = {13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1};
    private static final int[] AMR_WB = {18, 24, 33, 37, 41, 47, 51, 59, 61, 6, 1, 1, 1, 1, 1, 1};

    private DeviceAudio() {
    }

    /**
     * MediaPlayer plays any existing file by its path; the phone's earpiece and loudspeaker are
     * its outputs for voice.
     */
    public static void install() {
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        for (int type : new int[]{AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER}) {
            AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
            audio.addOutputDevice(device, false);
            audio.addAvailableCommunicationDevice(device, false);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = pathOf(source);
            if (path == null || !new File(path).isFile()) return null;
            try {
                return new ShadowMediaPlayer.MediaInfo(durationMillis(Files.readAllBytes(new File(path).toPath())), 0);
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** The user plugs a wired headset in: a new output, and the system's broadcast of it. */
    public static void plugHeadset(Context context) {
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        ShadowAudioManager audio = shadowOf(context.getSystemService(AudioManager.class));
        audio.addOutputDevice(headset, true);
        audio.addAvailableCommunicationDevice(headset, true);
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset"));
    }

    /** What MediaMetadataRetriever reads from the document at [uri] holding [audio]. */
    public static void describe(Context context, Uri uri, byte[] audio, String mimeType) {
        DataSource source = DataSource.toDataSource(context, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                Integer.toString(durationMillis(audio)));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mimeType);
    }

    /** The play length of an audio file in milliseconds. */
    public static int durationMillis(byte[] audio) {
        boolean wide = startsWith(audio, "#!AMR-WB\n");
        boolean narrow = !wide && startsWith(audio, "#!AMR\n");
        if (!wide && !narrow) return Math.max(1000, audio.length / 16);
        int[] sizes = wide ? AMR_WB : AMR_NB;
        int at = wide ? 9 : 6;
        int frames = 0;
        while (at < audio.length) {
            at += sizes[(audio[at] >> 3) & 0x0f];
            frames++;
        }
        return frames * 20;
    }

    private static boolean startsWith(byte[] data, String prefix) {
        if (data.length < prefix.length()) return false;
        for (int i = 0; i < prefix.length(); i++) if (data[i] != prefix.charAt(i)) return false;
        return true;
    }

    private static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            Object value = field.get(source);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
