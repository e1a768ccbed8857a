package com.braravia.fitsifu.jordanyeoh.util;

/**
 * Exception thrown when something went wrong with in-app billing. An
 * IabException has an associated IabResult (an error). To get the IAB result
 * that caused this exception to be thrown, call getResult().
 */
public class IabException extends Exception {
	/**
	 * Only the package-private constructors are reachable from outside, and each builds a fresh
	 * IabResult here.
	 */
	private IabResult mResult;

	/**
	 * Instantiates a new IAB exception.
	 * 
	 * @param result
	 *            the result
	 */
	private IabException(IabResult result) {
		this(result, null);
	}

	/**
	 * Instantiates a new IAB exception.
	 * 
	 * @param response
	 *            the response
	 * @param message
	 *            the message
	 */
	IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	/**
	 * Instantiates a new IAB exception.
	 * 
	 * @param result
	 *            the result
	 * @param cause
	 *            the cause
	 */
	private IabException(IabResult result, Exception cause) {
		// The exception message comes from the result, so getMessage matches the result's message.
		super(result.getMessage(), cause);
		mResult = result;
	}

	/**
	 * Instantiates a new IAB exception.
	 * 
	 * @param response
	 *            the response
	 * @param message
	 *            the message
	 * @param cause
	 *            the cause
	 */
	IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/**
	 * Gets the IAB result.
	 * 
	 * @return The IAB result that caused this exception to be thrown.
	 */
	public IabResult getResult() {
		return mResult;
	}
}
