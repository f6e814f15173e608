package codec.composite;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.h1_2;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads the elements of one structure opened by Decoder.beginStructure. Callers loop on
 * decodeElementIndex until it returns -1, then call endStructure.
 */
public interface CompositeDecoder {
    short decodeShortElement(h1_2 serialDescriptor, int i);

    /**
     * Called once, after decodeElementIndex has returned -1.
     */
    void endStructure(SerialDescriptor serialDescriptor);

    /**
     * previousValue is the value already decoded for this index, or null the first time it
     * appears.
     */
    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, DeserializationStrategy deserializationStrategy, Object previousValue);

    char decodeCharElement(h1_2 serialDescriptor, int i);

    void decodeSequentially();

    Decoder decodeInlineElement(h1_2 descriptor, int index);

    SerializersModule getSerializersModule();

    byte decodeByteElement(h1_2 descriptor, int index);

    /**
     * Returns the index of the next element to decode, or -1 when there are no more elements.
     */
    int decodeElementIndex(SerialDescriptor descriptor);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(h1_2 descriptor, int index);

    /**
     * Decodes and returns a next element in the structure with the specified [descriptor] and [index]
     * as a nullable value using the specified [deserializer].
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    double decodeDoubleElement(h1_2 descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
}
