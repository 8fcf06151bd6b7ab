// Stand-in for the Auth0 Android SDK (not served here): the web login callback.
package com.auth0.android.provider;

import android.app.Dialog;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;

public interface AuthCallback {
    void onSuccess(Credentials credentials);

    void onFailure(AuthenticationException exception);

    void onFailure(Dialog dialog);
}
