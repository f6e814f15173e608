/*
 * Checked exception carrying only a message, declared by the encode methods.
 */
package com.valsaro.vvm.application.codec;

public class EncoderException extends Exception {
	
	public EncoderException(String strMsgIn) {
		super(strMsgIn);
	}
}
