/*
 * Wraps one target object with an integer kind so that a single Runnable type can drive several
 * jobs. run casts the target according to kind and performs that job: ending stalled connections,
 * periodic screenshots, tile persistence and upload, touch flushes, a network refresh, removal of
 * stale beacons, or a wrapped runnable. The typed constructors fix the kind for their target
 * class. The connection and tile jobs lock the tracker or cache that they share with other code.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;

import androidx.appcompat.widget.j_2;
import androidx.compose.runtime.snapshots.q_2;
import androidx.compose.ui.graphics.vector.e_2;

import com.google.android.gms.internal.measurement.m4_2;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledTask implements Runnable {

    /**
     * Kinds 0 to 8 each select a job in run. Any other value falls to the default branch.
     */
    public int kind;
    public final Object target;

    public ScheduledTask(final q_2 task) {
        this(task, 0);
    }

    public ScheduledTask(final e_2 task) {
        this(task, 5);
    }

    public ScheduledTask(final TileCache task) {
        this(task, 4);
    }

    public ScheduledTask(final NetworkMonitorHolder task) {
        this(task, 7);
    }

    /**
     * run casts target to the class its kind expects, so pairing a kind with an object of another
     * class throws ClassCastException at that cast.
     */
    public ScheduledTask(final Object target, final int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void run() {
        final int type = kind;
        final Object target = this.target;
        switch (type) {
            case 0:
                ((q_2) target).b();
                return;
            case 1:
                // Any Throwable from the wrapped runnable is passed to m4_2.g instead of leaving
                // run.
                try {
                    ((Runnable) target).run();
                } catch (final Throwable e) {
                    m4_2.g("Failed to run scheduled runnable", e);
                }
                return;
            case 2:
                final ConnectionTracker connectionTracker = (ConnectionTracker) target;
                // The tracker's lock is held for the whole scan. The only exit is the return once
                // the iterator runs out.
                synchronized(connectionTracker) {
                    final Timestamp now = new Timestamp();
                    Iterator iterator = ((WeakHashMap) connectionTracker.connections).keySet().iterator();

                    while (true) {
                        URLConnection connection;
                        ConnectionRecord record;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            connection = (URLConnection) iterator.next();
                            record = (ConnectionRecord) ((WeakHashMap) connectionTracker.connections).get(connection);
                        } while (record == null || !record.active || record.ended || record.start.value + 10000L >= now.value);

                        connectionTracker.endConnection(record, connection, (Throwable) null);
                    }
                }
            case 3: {
                final ScreenshotCapturer screenshotCapturer = (ScreenshotCapturer) target;
                String message;
                // Both screenshotsBlocked2() and autoScreenshot must be true before a capture is
                // considered.
                boolean run = screenshotCapturer.configStore.screenshotsBlocked2();
                if (run && ((AgentConfig) screenshotCapturer.configStore.config).autoScreenshot.booleanValue()) {
                    final Timestamp lastCapture = screenshotCapturer.lastCapture;
                    // Requires 10000 ms since the last capture. With lastCapture at 5000, captures
                    // are skipped until uptime reaches 15000.
                    if (lastCapture != null && lastCapture.value + 10000L > SystemClock.uptimeMillis()) {
                        message = "Skipping periodic screenshot because not enough time has passed";
                    } else {
                        m4_2.j("Triggering periodic screenshot");
                        screenshotCapturer.capture();
                        return;
                    }
                } else {
                    message = "Not taking periodic screenshot because auto screenshot is disabled";
                }
                m4_2.j(message);
                return;
            }
            case 4:
                final long startTime = SystemClock.uptimeMillis();
                // Persists only after more than 60000 ms without activity. With lastActivity at
                // 1000, it persists from uptime 61001 on.
                if (((TileCache) target).lastActivity + 60000L < startTime) {
                    m4_2.j("Persisting tiles due to lack of activity");
                    ((TileCache) target).persist();
                } else {
                    m4_2.j("Not persisting tiles, due to too much activity");
                }
                return;
            case 5:
                try {
                    String message;
                    boolean ok = e_2.b((e_2) target);
                    if (ok) {
                        m4_2.j("Checking which tiles need to be uploaded.");
                        final TileCache cache = (TileCache) ((e_2) target).a_2;
                        final ArrayList<String> pending;
                        // The key list is gathered under the cache's lock and combines
                        // pendingKeys() with the keys of the tiles map.
                        synchronized (cache) {
                            pending = cache.pendingKeys();
                            pending.addAll(cache.tiles.keySet());
                            m4_2.c(1, pending.size(), "Total tiles returned: %d");
                        }
                        ok = !pending.isEmpty();
                        if (ok) {
                            final Set<String> needed = ((TileServerClient) ((e_2) target).c).findTilesToUpload(pending);
                            // A null set returns without uploading or removing any keys.
                            if (needed != null) {
                                m4_2.c(1, needed.size(), "Found %d tiles to upload.");
                                final LinkedList<String> upload = new LinkedList<>();
                                // Keys absent from needed are removed from the cache. The others,
                                // kept in pending order, form the upload list.
                                for (final String key : pending) {
                                    if (needed.contains(key)) {
                                        upload.add(key);
                                    } else {
                                        ((TileCache) ((e_2) target).a_2).remove(key);
                                    }
                                }
                                // The upload itself runs on the executor.
                                ((ScheduledThreadPoolExecutor) ((e_2) target).b).execute(new j_2(19, (e_2) target, upload));
                            }
                            return;
                        }
                        message = "No hashes found.";
                    } else {
                        message = "Skipping tile upload because its not okay to upload now";
                    }
                    m4_2.j(message);
                } catch (final Throwable e) {
                    m4_2.g("Failed to upload tiles", e);
                }
                return;
            case 6:
                final long uptime = SystemClock.uptimeMillis();
                // Flushes only when more than 30000 ms have passed since lastFlush.
                if (uptime > ((TouchTracker) target).lastFlush + 30000L) {
                    m4_2.j("Triggering periodic touch flush");
                    ((TouchTracker) target).flush();
                } else {
                    m4_2.j("Not triggering periodic touch flush, not enough time has passed");
                }
                return;
            case 7:
                ((NetworkMonitorHolder) target).monitor.refresh();
                return;
            case 8:
                m4_2.j("Running Beacon Queue Flusher to remove stale beacons from memory.");
                ((BeaconQueue) target).removeStale(0L);
                return;
            // Any kind outside 0 to 8 lands here and needs a TaskCounter target.
            default:
                ((TaskCounter) target).count++;
        }
    }

    @Override
    public final String toString() {
        // Kinds 4 and 5, and any unnamed kind, fall back to Object.toString.
        final int code = kind;
        switch(code) {
            case 0: return "PersistQueueTask";
            case 1: return "RunnableWrapper(" + target + ")";
            case 2: return "EndOngoingConnectionsRunnable";
            case 3: return "PeriodicScreenshotCapture";
            case 6: return "FlushTouchesRunnable";
            case 7: return "UpdateNetworkInformationRunnable";
            case 8: return "BeaconQueueFlusher";
            default: return super.toString();
        }
    }

}
