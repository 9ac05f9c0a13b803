/*
 * Wraps one store reply as its response code and a readable message. The two-argument constructor
 * fills a null or blank message from getResponseDesc, so getMessage and toString always return
 * text. Success and failure are read only from the code, never from the message.
 */
package com.obrono.intelli.purchase;

/**
 * The outcome of a store operation: the store's response code and a message. Response 0 is
 * success, every other code is a failure. Without a message of its own, the result describes its
 * response code.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response) {
		this(response, null);
	}

	public IabResult(int response, String message) {
		mResponse = response;
		// A message of only spaces counts as missing, so new IabResult(1, "  ") gets "User
		// canceled".
		if (message == null || message.trim().length() == 0) {
			mMessage = getResponseDesc(response);
		} else {
			mMessage = message;
		}
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}

	/**
	 * The store's response codes, as Play Billing numbers them.
	 */
	private static String getResponseDesc(int response) {
		switch (response) {
			case -2:
				return "Feature not supported";
			case -1:
				return "Service disconnected";
			case 0:
				return "OK";
			case 1:
				return "User canceled";
			case 2:
				return "Service unavailable";
			case 3:
				return "Billing unavailable";
			case 4:
				return "Item unavailable";
			case 5:
				return "Developer error";
			case 6:
				return "Error";
			case 7:
				return "Item already owned";
			case 8:
				return "Item not owned";
			default:
				// Codes outside -2 to 8 keep their number in the text, for example 12 gives
				// "Unknown error (response: 12)".
				return "Unknown error (response: " + response + ")";
		}
	}
}
