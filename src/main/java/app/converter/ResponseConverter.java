/*
 * Converts a response body into a value in one of two modes, which the constructor fixes. Mode 0
 * reads the whole body as a string and passes it with a KSerializer to the a method of the
 * JsonHolder's format. Mode 1 reads the body through a character reader using com.google.gson
 * Strictness and hands it to the stored adapter. It then requires the document to end there and
 * closes the body afterwards.
 */
package app.converter;

import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.i_2;
import com.google.gson.stream.JsonToken;
import com.google.gson.u_2;

import java.nio.charset.Charset;

import kotlinx.serialization.KSerializer;

import okhttp3.MediaType;
import okhttp3.l0_2;
import okhttp3.n0_2;

import retrofit2.l_2;

public final class ResponseConverter implements l_2 {
    // 0: kotlinx serialization, 1: Gson
    public final int loader;
    /**
     * loader2 and config change type with the mode: they hold the serializer and JsonHolder in
     * mode 0, and i_2 and u_2 in mode 1. The casts in convertBody depend on loader matching them.
     */
    public final Object loader2;
    public final Object config;

    public ResponseConverter(i_2 gson, u_2 adapter) {
        this.loader = 1;
        this.loader2 = gson;
        this.config = adapter;
    }

    public ResponseConverter(KSerializer serializer, JsonHolder jsonHolder) {
        this.loader = 0;
        x7.b_2.k("serializer", jsonHolder);
        this.loader2 = serializer;
        this.config = jsonHolder;
    }

    public final Object convertBody(n0_2 body) {
        int i = this.loader;
        Object loader2 = this.loader2;
        Object config = this.config;
        switch (i) {
            case 0:
                x7.b_2.k("value", body);
                JsonHolder jsonHolder = (JsonHolder) config;
                kotlinx.serialization.b_2 deserializer = (kotlinx.serialization.b_2) loader2;
                jsonHolder.getClass();
                x7.b_2.k("loader", deserializer);
                String string = body.d();
                x7.b_2.j("body.string()", string);
                return ((kotlinx.serialization.json.b_2) jsonHolder.format)
                        .a(deserializer, string);
            default:
                // The reader is cached in body.a, so repeated calls reuse one reader. Its charset
                // comes from the media type and falls back to kotlin.text.c_2.a.
                l0_2 charReader = body.a;
                if (charReader == null) {
                    okio.i_2 source = body.c();
                    MediaType mediaType = body.b();
                    Charset charset = kotlin.text.c_2.a;
                    if (mediaType != null) {
                        charset = mediaType.a(kotlin.text.c_2.a);
                        if (charset == null) {
                            charset = kotlin.text.c_2.a;
                        }
                    }
                    charReader = new l0_2(source, charset);
                    body.a = charReader;
                }
                i_2 gson = (i_2) loader2;
                // If the i_2 instance has a null strictness, LEGACY_STRICT is used.
                Strictness strictness = gson.j;
                if (strictness == null) {
                    strictness = Strictness.LEGACY_STRICT;
                }
                t8.a jsonReader = new t8.a(charReader);
                jsonReader.f0(strictness);
                try {
                    Object result = ((u_2) config).b(jsonReader);
                    // Trailing content, such as the second object in "{}{}", leaves a token other
                    // than END_DOCUMENT and raises JsonIOException.
                    if (jsonReader.Z() == JsonToken.END_DOCUMENT) {
                        return result;
                    }
                    throw new JsonIOException("JSON document was not fully consumed.");
                } finally {
                    // The body is closed whether parsing succeeds or throws.
                    body.close();
                }
        }
    }

    @Override // retrofit2.l_2
    public final Object g(Object obj) {
        // Both cases call convertBody, which does its own dispatch on loader.
        switch (this.loader) {
            case 0:
                return convertBody((n0_2) obj);
            default:
                return convertBody((n0_2) obj);
        }
    }
}
