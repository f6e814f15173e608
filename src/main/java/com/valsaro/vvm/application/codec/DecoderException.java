/*
 * Checked exception carrying only a message, declared by the decode methods.
 */
package com.valsaro.vvm.application.codec;

public class DecoderException extends Exception {
	
	public DecoderException(String strMsgIn) {
		super(strMsgIn);
	}
}
