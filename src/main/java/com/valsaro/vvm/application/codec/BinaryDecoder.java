package com.valsaro.vvm.application.codec;

/**
 * Narrows Decoder to byte arrays, so callers holding raw bytes skip the Object cast and its
 * failure path.
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte array and return a byte array result.
     * 
     * @param pArray
     *            A byte array to Decode.
     * @return A byte array containing the decoded data.
     * @throws DecoderException
     *             A decoder exception can be thrown for any number of reasons.
     *             Some good candidates are that the array wasn't the proper
     *             length or that it contained not allowed values.
     */
    byte[] decode(byte[] pArray) throws DecoderException;
}
