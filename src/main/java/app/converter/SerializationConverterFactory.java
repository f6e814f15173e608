/*
 * Creates converters that share one JsonHolder. For each type, it obtains a serializer from f_2.Q0
 * using the format's b field and that type. It wraps the serializer in a RequestBodyConverter that
 * carries mediaType, or in a ResponseConverter set to mode 0.
 */
package app.converter;

import androidx.work.impl.model.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.KSerializer;

import okhttp3.MediaType;

import retrofit2.k_2;
import retrofit2.l_2;
import retrofit2.p0_2;

public final class SerializationConverterFactory extends k_2 {
    /**
     * Used only for request bodies; response converters get no media type from this factory.
     */
    public final MediaType mediaType;
    public final JsonHolder holder;

    public SerializationConverterFactory(MediaType mediaType, JsonHolder jsonHolder) {
        this.mediaType = mediaType;
        this.holder = jsonHolder;
    }

    @Override // retrofit2.k_2
    public final l_2 requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, p0_2 retrofit) {
        x7.b_2.k("type", type);
        x7.b_2.k("parameterAnnotations", parameterAnnotations);
        x7.b_2.k("methodAnnotations", methodAnnotations);
        x7.b_2.k("retrofit", retrofit);
        JsonHolder jsonHolder = this.holder;
        jsonHolder.getClass();
        // Request and response converters for the same type get their serializers from the same
        // lookup.
        KSerializer serializer = f_2.Q0(((kotlinx.serialization.json.b_2) jsonHolder.format).b, type);
        return new RequestBodyConverter(this.mediaType, serializer, jsonHolder);
    }

    @Override // retrofit2.k_2
    public final l_2 responseBodyConverter(
            Type type, Annotation[] annotations, p0_2 retrofit) {
        x7.b_2.k("type", type);
        x7.b_2.k("annotations", annotations);
        x7.b_2.k("retrofit", retrofit);
        JsonHolder jsonHolder = this.holder;
        jsonHolder.getClass();
        KSerializer serializer = f_2.Q0(((kotlinx.serialization.json.b_2) jsonHolder.format).b, type);
        return new ResponseConverter(serializer, jsonHolder);
    }
}
