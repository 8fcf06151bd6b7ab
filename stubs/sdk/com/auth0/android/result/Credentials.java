// Stand-in for the Auth0 Android SDK (not served here): sign-in credentials; a() is the ID token (minified name).
package com.auth0.android.result;

public class Credentials {
    private final String idToken;

    public Credentials(String idToken) { this.idToken = idToken; }

    /** The ID token. */
    public String a() { return idToken; }
}
