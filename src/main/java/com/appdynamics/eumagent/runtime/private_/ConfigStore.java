/*
 * Persists and updates the screenshot capture config, or, when built with the second constructor,
 * closes two database-backed stores at shutdown; the int mode set by each constructor decides
 * which role onEvent plays. In mode 1, construction reads the "adeum-config" file under the
 * directory's baseDir, falling back to built-in defaults, then subscribes to AutoScreenshotConfig
 * events. Each such event overlays its non-null fields onto the held config and rewrites the same
 * file. In mode 0, the instance subscribes to ShutdownEvent and DecoderBase, but only
 * ShutdownEvent triggers work. The four Object fields hold different types in each mode, so casts
 * are valid only for the matching mode.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.database.sqlite.SQLiteDatabase;

import androidx.compose.runtime.snapshots.q_2;

import agent.AgentSettings;
import agent.AgentState;

import com.google.android.gms.internal.measurement.m4_2;

import db.DatabaseHandle;

import stream.StreamReader;
import stream.StreamWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public final class ConfigStore implements EventListener {
    public final int mode;
    public final Object config;
    public final Object owner;
    public final Object directory;

    /**
     * Loads the persisted config, falling back to defaults when it cannot be read.
     */
    public ConfigStore(TileServerClient directory, AgentSettings owner, EventBus bus) {
        mode = 1;
        this.directory = directory;
        // The same file name is rebuilt in onEvent for writing, so changing it here without
        // changing it there would split reads and writes.
        File file = new File((File) directory.baseDir, "adeum-config");
        Reader fileReader = null;
        AutoScreenshotConfig loaded;
        try {
            // A missing file on first run throws FileNotFoundException, which is an IOException,
            // so it takes the defaults branch just like a failed parse.
            fileReader = new FileReader(file);
            loaded = AutoScreenshotConfig.read(new StreamReader(fileReader));
        } catch (IOException e) {
            m4_2.j("Failed to read config file");
            loaded = new AutoScreenshotConfig();
            Boolean off = Boolean.FALSE;
            loaded.blockScreenshots = off;
            loaded.maskImages = off;
            loaded.maskText = off;
            Boolean on = Boolean.TRUE;
            loaded.captureOnWifi = on;
            loaded.captureOnCellular = on;
            loaded.captureEnabled = on;
            loaded.timestamp = 0L;
            // The default interval of 3000 ms is well above the 100 ms floor that onEvent applies
            // to server values.
            loaded.captureIntervalMillis = 3000L;
            loaded.maskWebViews = off;
            loaded.compressImages = off;
            loaded.maskInputs = off;
            loaded.scaleDivisor = 2;
            loaded.imageQuality = 90;
            loaded.tileQuality = 90;
            loaded.similarityThreshold = 90;
        } finally {
            // The reader stays null when the FileReader constructor itself threw, so there is
            // nothing to close.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e3) {
                    m4_2.g("Failed to close config file reader", e3);
                }
            }
        }
        this.config = loaded;
        this.owner = owner;
        // Registration comes after config and owner are assigned, so an event delivered straight
        // away already finds the loaded config.
        bus.registry.register(AutoScreenshotConfig.class, this);
    }

    public ConfigStore(q_2 store, q_2 reporter, EventBus bus, ConfigStore store2) {
        this.mode = 0;
        this.config = store;
        this.owner = reporter;
        this.directory = store2;
        // Both event types are delivered here, but onEvent acts only on ShutdownEvent; any other
        // object returns without doing anything.
        bus.registry.register(ShutdownEvent.class, this);
        bus.registry.register(DecoderBase.class, this);
    }

    /**
     * Only valid on a mode 1 instance, because owner and config are cast to AgentSettings and
     * AutoScreenshotConfig. It returns true only when both the local settings flag and the
     * server-side config flag are set.
     */
    public final boolean screenshotsBlocked2() {
        String str;
        AgentSettings settings = (AgentSettings) this.owner;
        if (settings.screenshotBlockingEnabled && ((AutoScreenshotConfig) this.config).blockScreenshots.booleanValue()) {
            EventBus bus = AgentState.eventBus;
            str = "screenshotsBlocked";
            m4_2.j(new StringBuilder(str).append("() called, current value: ").append(true).toString());
            return true;
        }
        return false;
    }

    @Override // com.appdynamics.eumagent.runtime.private_.EventListener
    public final void onEvent(Object obj) {
        // Mode 0 is the shutdown role; any other value takes the config merge path in the default
        // branch.
        int i = this.mode;
        Object obj2 = this.config;
        switch (i) {
            case 0:
                // Flushes both stores and closes their databases.
                if (obj instanceof ShutdownEvent) {
                    // In this mode config and owner hold the two stores, and each store's database
                    // is closed only after both b() calls have run.
                    q_2 store = (q_2) obj2;
                    store.b();
                    q_2 otherStore = (q_2) this.owner;
                    otherStore.b();
                    ((SQLiteDatabase) ((DatabaseHandle) store.d).database).close();
                    ((SQLiteDatabase) ((DatabaseHandle) otherStore.d).database).close();
                    return;
                }
                return;
            default:
                // Merges the server-side values into the local config and persists it.
                if (obj instanceof AutoScreenshotConfig) {
                    AutoScreenshotConfig autoScreenshotConfig = (AutoScreenshotConfig) obj;
                    // Without a timestamp the whole update is dropped: no field is merged and the
                    // file is not rewritten.
                    if (autoScreenshotConfig.timestamp == null) {
                        m4_2.g("Server-side AgentConfiguration has no timestamp!", null);
                        return;
                    }
                    AutoScreenshotConfig autoScreenshotConfig2 = (AutoScreenshotConfig) obj2;
                    autoScreenshotConfig2.timestamp = autoScreenshotConfig.timestamp;
                    // A null field means the server did not send that value, so the local value is
                    // kept. For example, an update that carries only maskText changes just that
                    // flag.
                    if (autoScreenshotConfig.maskImages != null) {
                        autoScreenshotConfig2.maskImages = autoScreenshotConfig.maskImages;
                    }
                    if (autoScreenshotConfig.blockScreenshots != null) {
                        autoScreenshotConfig2.blockScreenshots = autoScreenshotConfig.blockScreenshots;
                    }
                    if (autoScreenshotConfig.maskText != null) {
                        autoScreenshotConfig2.maskText = autoScreenshotConfig.maskText;
                    }
                    if (autoScreenshotConfig.captureEnabled != null) {
                        autoScreenshotConfig2.captureEnabled = autoScreenshotConfig.captureEnabled;
                    }
                    if (autoScreenshotConfig.captureOnWifi != null) {
                        autoScreenshotConfig2.captureOnWifi = autoScreenshotConfig.captureOnWifi;
                    }
                    if (autoScreenshotConfig.captureOnCellular != null) {
                        autoScreenshotConfig2.captureOnCellular = autoScreenshotConfig.captureOnCellular;
                    }
                    if (autoScreenshotConfig.compressImages != null) {
                        autoScreenshotConfig2.compressImages = autoScreenshotConfig.compressImages;
                    }
                    if (autoScreenshotConfig.maskWebViews != null) {
                        autoScreenshotConfig2.maskWebViews = autoScreenshotConfig.maskWebViews;
                    }
                    if (autoScreenshotConfig.maskInputs != null) {
                        autoScreenshotConfig2.maskInputs = autoScreenshotConfig.maskInputs;
                    }
                    if (autoScreenshotConfig.scaleDivisor != null) {
                        autoScreenshotConfig2.scaleDivisor = autoScreenshotConfig.scaleDivisor;
                    }
                    if (autoScreenshotConfig.imageQuality != null) {
                        autoScreenshotConfig2.imageQuality = autoScreenshotConfig.imageQuality;
                    }
                    if (autoScreenshotConfig.tileQuality != null) {
                        autoScreenshotConfig2.tileQuality = autoScreenshotConfig.tileQuality;
                    }
                    if (autoScreenshotConfig.similarityThreshold != null) {
                        autoScreenshotConfig2.similarityThreshold = autoScreenshotConfig.similarityThreshold;
                    }
                    if (autoScreenshotConfig.captureIntervalMillis != null) {
                        // Clamps the interval to a minimum of 100 ms: 50 becomes 100, 100 is
                        // replaced by an equal 100, and 2500 is kept as 2500.
                        autoScreenshotConfig2.captureIntervalMillis = autoScreenshotConfig.captureIntervalMillis.longValue() > 100L ? autoScreenshotConfig.captureIntervalMillis : Long.valueOf(100L);
                    }
                    // Unlike the other fields, extras is always replaced, even when the incoming
                    // value is null.
                    autoScreenshotConfig2.extras = autoScreenshotConfig.extras;
                    TileServerClient tileServerClient = (TileServerClient) this.directory;
                    File file = new File((File) tileServerClient.baseDir, "adeum-config");
                    Writer fileWriter = null;
                    try {
                        // FileWriter truncates the existing file. If writing fails, the merged
                        // values stay in memory, but the file may be left partial or out of date.
                        fileWriter = new FileWriter(file);
                        autoScreenshotConfig2.write(new StreamWriter(fileWriter));
                    } catch (IOException e2) {
                        m4_2.g("Failed to write config file", e2);
                    } finally {
                        if (fileWriter != null) {
                            try {
                                fileWriter.close();
                            } catch (IOException e5) {
                                m4_2.g("Failed to close config file writer", e5);
                            }
                        }
                    }
                }
                return;
        }
    }
}
