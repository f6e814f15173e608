/*
 * Turns an outgoing value into the converter's result. It passes the value, with the stored
 * serializer, to the b method of the JsonHolder's format, then hands that output and contentType
 * to r_2.d.
 */
package app.converter;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.g_2;

import okhttp3.MediaType;
import okhttp3.r_2;

import retrofit2.l_2;

public final class RequestBodyConverter implements l_2 {
    public final MediaType contentType;
    public final g_2 saver;
    public final JsonHolder holder;

    public RequestBodyConverter(MediaType mediaType, KSerializer serializer, JsonHolder jsonHolder) {
        x7.b_2.k("contentType", mediaType);
        x7.b_2.k("serializer", jsonHolder);
        this.contentType = mediaType;
        // The KSerializer is stored in the g_2-typed saver field, and the same serializer and
        // media type serve every value this converter handles.
        this.saver = serializer;
        this.holder = jsonHolder;
    }

    @Override // retrofit2.l_2
    public final Object g(Object obj) {
        JsonHolder jsonHolder = this.holder;
        jsonHolder.getClass();
        MediaType mediaType = this.contentType;
        x7.b_2.k("contentType", mediaType);
        g_2 saver = this.saver;
        x7.b_2.k("saver", saver);
        return r_2.d(((kotlinx.serialization.json.b_2) jsonHolder.format).b(saver, obj), mediaType);
    }
}
