// Stand-in for the Gigya Android SDK (not served here): the callback for login and register.
package com.gigya.android.sdk;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
}
