/*
 * Turns each CapturedDrawingCache event into a TileSet. The bitmap is downscaled so its shorter
 * side is at most 320 pixels, then cut into a 4x4 grid of 16 tiles in row-major order, and each
 * tile gets an MD5 hex key of its pixel bytes. The constructor registers with the bus registry,
 * and onEvent posts the TileSet back on the same bus, so each key shares its index with its tile.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.m4_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Subscribe to captured drawing cache events. Create tiles.
public final class ScreenshotTileBuilder implements EventListener {

    public final EventBus eventBus;
    public final Handler handler;
    public final ConfigStore settings;
    public final NetworkMonitor2 reporter;
    public volatile boolean busy = false;

    public ScreenshotTileBuilder(final EventBus eventBus,
                                 final ConfigStore settings,
                                 final NetworkMonitor2 reporter) {
        // The handler is bound to the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        this.eventBus = eventBus;
        this.handler = handler;
        this.settings = settings;
        this.reporter = reporter;
        this.eventBus.registry.register(CapturedDrawingCache.class, this);
    }

    @Override
    public final void onEvent(final Object element) {
        if (element instanceof CapturedDrawingCache) {
            m4_2.j("Constructing tiles from capturedDrawingCache");
            final Bitmap src = ((CapturedDrawingCache) element).bitmap;
            final int width = src.getWidth();
            final int height = src.getHeight();
            int newWidth;
            int newHeight;
            // Smaller images are not enlarged. A 1080x2340 portrait scales to 320 wide and
            // (int)(2340 * 320 / 1080) = 693 high, and landscape scales the height the same way.
            if (height > width) {
                newWidth = Math.min(width, 320);
                newHeight = (int) (height * ((double) newWidth / (double) width));
            } else {
                newHeight = Math.min(height, 320);
                newWidth = (int) (width * ((double) newHeight / (double) height));
            }
            final Bitmap scaled = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
            final Bitmap[] tiles = new Bitmap[16];
            int tileIndex = 0;
            final int scw = scaled.getWidth();
            final int sch = scaled.getHeight();
            final int ncols = 4;
            final int nrows = 4;
            final int tw = scw/ncols;
            final int th = sch/nrows;
            // The last row and column take whatever remains of the scaled bitmap.
            for (int row = 0; row < nrows; row++) {
                final int ty = row*th;
                final int tileh;
                if (row < nrows-1) {
                    tileh = th;
                } else {
                    tileh = sch - ty;
                }
                for (int col = 0; col < ncols; col++) {
                    final int tx = col*tw;
                    final int tilew;
                    if (col < ncols-1) {
                        tilew = tw;
                    } else {
                        tilew = scw - tx;
                    }
                    tiles[tileIndex++] = Bitmap.createBitmap(
                            scaled,
                            tx,
                            ty,
                            tilew,
                            tileh);
                }
            }
            final String[] keys = new String[16];
            for (int keyIndex = 0; keyIndex < 16; keyIndex++) {
                final Bitmap tile = tiles[keyIndex];
                MessageDigest messageDigest;
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                } catch (final NoSuchAlgorithmException e) {
                    throw new RuntimeException("Cannot hash tiles", e);
                }
                final int tileWidth = tile.getWidth();
                final int tileHeight = tile.getHeight();
                // Assumes 4 bytes per pixel, so the buffer holds exactly the tile's pixels.
                final int bytes = 4*tileWidth*tileHeight;
                final ByteBuffer pixels = ByteBuffer.allocate(bytes);
                tile.copyPixelsToBuffer(pixels);
                ((Buffer) pixels).rewind();
                messageDigest.update(pixels);
                final byte[] digest = messageDigest.digest();
                final StringBuilder hex = new StringBuilder(digest.length * 2);
                for (final byte b : digest) {
                    final char[] hexDigits = HexUtil.HEX_DIGITS;
                    // The mask keeps the index in 0–15 for negative bytes. For byte -1, b >> 4 is
                    // -1, and & 0xf turns it into 15.
                    hex.append(hexDigits[b >> 4 & 0xf]);
                    hex.append(hexDigits[b & 0xf]);
                }
                keys[keyIndex] = hex.toString();
            }
            // Carries the scaled size, not the source size.
            final TileSet tileSet = new TileSet(tiles, keys, newWidth, newHeight);
            eventBus.post(tileSet);
        }
    }
}
