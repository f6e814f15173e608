/*
 * Serializes a screenshot as a "screenshot" event holding its width, height, a column count and
 * the tile keys.
 */
package com.appdynamics.eumagent.runtime.private_;

import json.JsonWriter;

public final class ScreenshotEvent extends BaseEvent {

    public final String[] tiles;
    public final int width;
    public final int height;
    public final int columns;

    public ScreenshotEvent(final String name,
                           final Timestamp timestamp,
                           final int width,
                           final int height,
                           final String[] tiles) {
        super(timestamp, null, "screenshot", name);
        this.width = width;
        this.height = height;
        this.tiles = tiles;
        // The column count is always 4, whatever the length of tiles.
        this.columns = 4;
    }

    @Override
    public final void writeJson(final JsonWriter w) {
        w.name("width");
        w.value(width);
        w.name("height");
        w.value(height);
        w.name("cols");
        w.value(columns);
        w.name("tiles");
        w.beginArray();
        // Keys are written in array order, so a reader must rebuild the grid from their positions.
        for (int i = 0; i < tiles.length; i++) {
            w.value(tiles[i]);
        }
        w.endArray();
    }

}
