// Stand-in for the Auth0 Android SDK (web login), not served here. Carries only what the app calls: init(activity),
// the builder's scheme/audience/scope setters (minified names f, d, g) and start. It opens no browser and refuses by
// default (onFailure); a test makes it sign in by setting WebAuthProvider.nextCredentials.
package com.auth0.android.provider;

import android.app.Activity;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;

public final class WebAuthProvider {
    /** Test hook: the credentials the next start() signs in with (used once); null (the default) refuses. */
    public static volatile Credentials nextCredentials;

    private WebAuthProvider() {
    }

    public static Builder init(Activity activity) {
        return new Builder();
    }

    public static final class Builder {
        String scheme;
        String audience;
        String scope;

        /** Sets the scheme. */
        public Builder f(String scheme) { this.scheme = scheme; return this; }

        /** Sets the audience. */
        public Builder d(String audience) { this.audience = audience; return this; }

        /** Sets the scope. */
        public Builder g(String scope) { this.scope = scope; return this; }

        public void start(Activity activity, AuthCallback callback) {
            Credentials credentials = nextCredentials;
            nextCredentials = null;
            if (credentials != null) callback.onSuccess(credentials);
            else callback.onFailure(new AuthenticationException("Auth0 sign-in refused (stand-in not set up by a test)"));
        }
    }
}
