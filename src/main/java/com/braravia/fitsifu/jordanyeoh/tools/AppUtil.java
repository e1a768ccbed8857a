/*
 * Helpers for the app's network layer, built on Spring's RestTemplate and RoboSpice. One method
 * sets connect and read timeouts on a RestTemplate's request factory, and another supplies a
 * shared RoboSpice retry policy. A third turns a failed request's SpiceException into a
 * user-facing message, using its cause, current connectivity and the body of the HTTP error. A
 * separate string helper capitalises the first letter of each word.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import android.content.Context;
import android.net.ConnectivityManager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.api.client.http.HttpResponseException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

import java.net.SocketTimeoutException;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class AppUtil {

	/**
	 * The three defaults are passed to DefaultRetryPolicy as count, delay and multiplier: two
	 * retries with no wait between them, and a multiplier of 1 keeps that wait from growing.
	 */
	public static final float DEFAULT_BACKOFF_MULT = 1f;

	public static final int DEFAULT_RETRY_COUNT = 2;
	public static final long DEFAULT_DELAY_BEFORE_RETRY = 0;

	private static final int REQUEST_TIMEOUT = 8000; //milliseconds


	/**
	 * Only the two known factory types get the 8000 ms connect and read timeouts. Any other
	 * factory is left unchanged and keeps its own timeouts.
	 */
	public static void manageRequestTimeOuts(RestTemplate restTemplate) {

		ClientHttpRequestFactory requestFactory = restTemplate.getRequestFactory();

		if (requestFactory instanceof HttpComponentsClientHttpRequestFactory) {
			HttpComponentsClientHttpRequestFactory request = (HttpComponentsClientHttpRequestFactory) requestFactory;
			request.setConnectTimeout(REQUEST_TIMEOUT);
			request.setReadTimeout(REQUEST_TIMEOUT);
		}
		else if (requestFactory instanceof  SimpleClientHttpRequestFactory) {
			SimpleClientHttpRequestFactory request = (SimpleClientHttpRequestFactory) requestFactory;
			request.setConnectTimeout(REQUEST_TIMEOUT);
			request.setReadTimeout(REQUEST_TIMEOUT);
		}

	}

	public static DefaultRetryPolicy getSpiceManagerRetryPolicy() {
		return new DefaultRetryPolicy(DEFAULT_RETRY_COUNT, DEFAULT_DELAY_BEFORE_RETRY,
				DEFAULT_BACKOFF_MULT);
	}

	/**
	 * Starts from the generic message and overrides it by cause, in this order. For example, a
	 * ResourceAccessException wrapping a SocketTimeoutException gives the timeout text, while one
	 * without that inner cause keeps the generic text. NoNetworkException is only checked when the
	 * cause is not a ResourceAccessException.
	 */
	public static String getSpiceRequestExceptionMsg(Context c, SpiceException e) {

		String message = c.getString(R.string.msg_error_generic);

		if (e.getCause() instanceof ResourceAccessException) {

			if (e.getCause().getCause() instanceof SocketTimeoutException) {
				message = c.getString(R.string.msg_error_connection_timeout);
			}
		}
		else if (e instanceof NoNetworkException) {
			message = c.getString(R.string.msg_no_internet_connection);
		}
		else if (e.getCause() instanceof HttpServerErrorException) {

		}
		else {
			// Server errors stop in the empty branch above and keep the generic message. Every
			// other failure first checks connectivity, and only a connected device inspects the
			// HTTP error body.
			if (isNetworkConnected(c)==false) {
				message = c.getString(R.string.msg_error_network_unavailable);
			}
			else {

				if (e.getCause() instanceof HttpResponseException) {

					message = ((HttpResponseException) e.getCause()).getContent();

					// A null body or one over 100 characters falls back to the status message. A
					// short body is searched case-insensitively for the keywords below, and any
					// other short body is returned as it is.
					if (message == null || message.length() > 100) {
						message = ((HttpResponseException) e.getCause()).getStatusMessage();
					}
					else if (message.toLowerCase().contains("invalid_credentials")) {
						message = "Login credentials are invalid";
					}
					else if (message.toLowerCase().contains("token_not_provided") || message.toLowerCase().contains("token_expired") ) {
						message = "Please Login again";
					}
				}
				else if (e.getCause() instanceof HttpClientErrorException) {
					// Client errors whose status text contains bad request or unauthorized return
					// the keyword token_not_provided itself. Any other client error keeps the
					// generic message.
					String tempMessage = ((HttpClientErrorException) e.getCause()).getStatusText();

					if (tempMessage.toLowerCase().contains("bad request") || tempMessage.toLowerCase().contains("unauthorized")) {
						message = "token_not_provided";
					}
				}
			}
		}

		return message;
	}

	/**
	 * Each run of non-whitespace starts with a title-cased character and the rest of the run is
	 * lowercased, while whitespace is kept. For example, "hELLO  wORLD" becomes "Hello  World", an
	 * empty string returns empty, and null returns null.
	 */
	public static String toCamelCase(String str) {
		if (str == null) {
			return null;
		}

		boolean whiteSpace = true;
		StringBuilder builder = new StringBuilder(str); // String builder to store str
		int builderLength = builder.length();

		for (int i = 0; i < builderLength; ++i) {
			char c = builder.charAt(i);
			if (whiteSpace) {

				// Check to see if the character is not a white space
				if (!Character.isWhitespace(c)) {

					// Convert to title case and leave whitespace mode.
					builder.setCharAt(i, Character.toTitleCase(c));
					whiteSpace = false;
				}
			} else if (Character.isWhitespace(c)) {
				whiteSpace = true;
			} else {
				builder.setCharAt(i, Character.toLowerCase(c));
			}
		}

		return builder.toString(); // Return the string with camel casing
	}


	/**
	 * Counts the device as connected whenever there is any active network info, without asking
	 * that network's connection state.
	 */
	private static Boolean isNetworkConnected(Context c) {
		ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm.getActiveNetworkInfo() == null) {
			return false;
		}

		return true;
	}
}
