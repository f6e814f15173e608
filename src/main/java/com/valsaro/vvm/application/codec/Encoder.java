package com.valsaro.vvm.application.codec;

/**
 * Object-level contract that BinaryEncoder narrows to byte arrays.
 */
public interface Encoder {

    /**
     * <p>
     * Encodes an "Object" and returns the encoded content as an Object. The Objects used here may be a byte[] or a String.
     * </p>
     * 
     * @param pObject
     *            An object to encode.
     * @return An "encoded" Object.
     * @throws EncoderException
     *             An encoder exception is thrown if the encoder experiences a failure condition during the encoding process.
     */
    Object encode(Object pObject) throws EncoderException;

}
