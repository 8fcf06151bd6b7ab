// Stand-in for the Gigya Android SDK (not served here): the callback Gigya calls with an answer or an error.
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(GigyaError error);
}
