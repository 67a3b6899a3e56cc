package com.facebook.ads;

/**
 * Stand-in: why the Audience Network stand-in could not load an ad.
 */
public class AdError {
	/**
	 * Only a message is kept; the SDK's AdError also carries an error code.
	 */
	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
