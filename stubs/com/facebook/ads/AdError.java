// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (called members only).
package com.facebook.ads;

public class AdError {
    /** AdError.NETWORK_ERROR_CODE of the real SDK. */
    static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
