package com.braravia.fitsifu.jordanyeoh.util;

/**
 * Exception thrown when encountering an invalid Base64 input character.
 * 
 */
public class Base64DecoderException extends Exception {
	private static final long serialVersionUID = 1;

	/**
	 * Constructs a {@code Base64DecoderException} with the specified
	 * detail message.
	 * 
	 * @param s
	 *            The detail message.
	 */
	Base64DecoderException(String s) {
		super(s);
	}

	/**
	 * Constructs a new {@code Base64DecoderException} without a detail message.
	 */
	public Base64DecoderException() {
		super();
	}
}
