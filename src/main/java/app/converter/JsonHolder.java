/*
 * Holds the format object used by the request and response converters.
 */
package app.converter;

import kotlinx.serialization.j_2;

public final class JsonHolder {
    public final j_2 format;

    public JsonHolder(j_2 format) {
        x7.b_2.k("format", format);
        this.format = format;
    }
}
