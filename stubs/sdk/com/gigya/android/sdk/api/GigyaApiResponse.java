// Stand-in for the Gigya Android SDK (not served here): an API answer, of which the app reads the status code.
package com.gigya.android.sdk.api;

public class GigyaApiResponse {
    private final int statusCode;

    public GigyaApiResponse(int statusCode) { this.statusCode = statusCode; }

    public int getStatusCode() { return statusCode; }
}
