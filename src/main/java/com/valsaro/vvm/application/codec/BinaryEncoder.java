package com.valsaro.vvm.application.codec;

/**
 * Narrows Encoder to byte arrays, so callers holding raw bytes skip the Object cast and its
 * failure path.
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encodes a byte array and return a byte array result.
     * 
     * @param pArray
     *            a byte array to encode
     * @return byte[] a byte array containing binary data
     * @throws EncoderException
     *             An encoder exception can be thrown for any number of reasons.
     *             Some good candidates are that the array wasn't the proper
     *             length or that it contained not allowed values.
     */
    byte[] encode(byte[] pArray) throws EncoderException;
}
