// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, not served here. Carries only what the app calls:
// login, register, forgotPassword, logout, context, getInstance. It refuses by default: login and register answer
// onError, forgotPassword answers "no such user". A test (or the app's stand-in setup) makes it accept by setting
// Gigya.acceptedAccount / Gigya.forgotPasswordAccepted.
package com.gigya.android.sdk;

import android.content.Context;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import java.util.Map;

public class Gigya<T extends GigyaAccount> {
    /** Test hook: the account every login and register answers with; null (the default) refuses them. */
    public static volatile GigyaAccount acceptedAccount;
    /** Test hook: true makes forgotPassword answer 200; false (the default) answers "no such user". */
    public static volatile boolean forgotPasswordAccepted;
    /** What the last register call sent besides email and password (data, profile, regSource), for tests to read. */
    public static volatile Map<String, Object> lastRegisterParams;

    private static final Gigya<?> INSTANCE = new Gigya<>();
    private Context context;

    @SuppressWarnings("unchecked")
    public static <T extends GigyaAccount> Gigya<T> getInstance() {
        return (Gigya<T>) INSTANCE;
    }

    /** The application context, set by whoever builds the app's Gigya (its module or a test). */
    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context; }

    public void login(String loginId, String password, GigyaLoginCallback<T> callback) {
        answer(callback, new GigyaError(403042, "Invalid login (Gigya stand-in refuses unless a test sets it up)", null));
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        lastRegisterParams = params;
        answer(callback, new GigyaError(500001, "Registration refused (Gigya stand-in refuses unless a test sets it up)", null));
    }

    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        if (forgotPasswordAccepted) callback.onSuccess(new GigyaApiResponse(200));
        else callback.onError(new GigyaError(403047, "No user with this login (Gigya stand-in)", null));
    }

    public void logout() {
    }

    @SuppressWarnings("unchecked")
    private void answer(GigyaLoginCallback<T> callback, GigyaError refusal) {
        GigyaAccount account = acceptedAccount;
        if (account != null) callback.onSuccess((T) account);
        else callback.onError(refusal);
    }
}
