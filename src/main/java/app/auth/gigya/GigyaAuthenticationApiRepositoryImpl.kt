/*
 * Turns the Gigya SDK's callback-based account calls into suspend functions for AuthApi. Each
 * method wraps one SDK call in suspendCoroutine and passes the continuation to a callback class.
 * That class resumes it with an AccountModel or with an exception chosen by the Gigya error code.
 * signUp registers the account and then signs in with the same credentials before returning the
 * registered account.
 */
package app.auth.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import app.account.model.AccountModel
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.error.AppException
import app.remote.AuthApi
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

class GigyaAuthenticationApiRepositoryImpl(
    private val gigyaInteractor: Gigya<AccountModel>
) : AuthApi {

    override suspend fun forgotPassword(email: String) {
        // Resumes with Unit when the delegate returns and with the thrown exception otherwise;
        // ForgotPasswordCallback.onError throws on every branch, so any SDK error fails this call.
        return suspendCoroutine { cont ->
            val delegate = ForgotPasswordCallback()
            gigyaInteractor.forgotPassword(email, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse?) {
                    cont.resumeWith(runCatching { delegate.onSuccess(response) })
                }

                override fun onError(error: GigyaError?) {
                    cont.resumeWith(runCatching { delegate.onError(error) })
                }
            })
        }
    }

    override suspend fun signIn(email: String, password: String): AccountModel {
        return suspendCoroutine {
            // SignInCallback resumes the continuation on both its success and error paths, so the
            // coroutine stays suspended until the SDK reports back.
            gigyaInteractor.login(email, password, SignInCallback(it))
        }
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String, lastName: String,
        optIn: Boolean,
    ): AccountModel {
        // The data object always records terms as true and stores optIn under
        // temp_optins_consents; regSource is the package name of the Gigya instance's context.
        val data = JSONObject()
        data.put("terms", true)
        data.put("temp_optins_consents", optIn)
        val profile = JSONObject()
        profile.put("firstName", firstName)
        profile.put("lastName", lastName)
        val packageName = gigyaInteractor.context.packageName
        val params = hashMapOf(
            "data" to data, "profile" to profile,
            "regSource" to packageName
        )
        // Suspends until SignUpCallback resumes; a registration error is thrown here and signIn is
        // never reached.
        val response = suspendCoroutine<AccountModel> {
            gigyaInteractor.register(
                email,
                password,
                params,
                SignUpCallback(it)
            )
        }
        // Log the newly registered user in; the registered account is still what gets returned
        signIn(email, password)
        // The sign-in result is discarded; if signIn throws, that exception leaves signUp even
        // though registration already succeeded.
        return response
    }

    /**
     * Reports outcomes by throwing instead of resuming, so it depends on the runCatching wrapper
     * in forgotPassword; returning normally from onSuccess means success.
     */
    class ForgotPasswordCallback : GigyaCallback<GigyaApiResponse>() {
        override fun onSuccess(response: GigyaApiResponse?) {
            // A non-null response whose status is anything other than 200 fails the same way as a
            // null one.
            if (response == null || response.statusCode != HttpURLConnection.HTTP_OK) {
                throw AppException("Data Response is null")
            }
        }

        override fun onError(error: GigyaError?) {
            when {
                error == null -> throw AppException("Unexpected response error")
                error.errorCode == HttpURLConnection.HTTP_BAD_REQUEST -> throw RetrofitException.networkError(
                    IOException()
                )
                // 403047 maps to a GigyaException carrying the SDK message and the
                // gigya_forgot_password_no_user key; any other code becomes a plain Throwable
                // prefixed with "Gigya: ".
                error.errorCode == 403047 -> throw GigyaException(
                    error.errorCode,
                    error.localizedMessage,
                    "gigya_forgot_password_no_user"
                )
                else -> throw Throwable("Gigya: " + error.localizedMessage)
            }
        }
    }

    /**
     * Every callback path resumes the continuation exactly once, as suspendCoroutine requires; a
     * null account is treated as a failure.
     */
    class SignInCallback(
        private val continuation: Continuation<AccountModel>
    ) : GigyaLoginCallback<AccountModel>() {
        override fun onSuccess(account: AccountModel?) {
            if (account != null) {
                continuation.resume(account)
            } else {
                continuation.resumeWithException(
                    AppException("Data Response is null")
                )
            }
        }

        override fun onError(error: GigyaError?) {
            if (error != null) {
                when (error.errorCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> continuation.resumeWithException(
                        RetrofitException.networkError(IOException())
                    )
                    // Codes 400002, 401020 and 403042 all map to one GigyaException with the
                    // gigya_sign_in_error_invalid_login key; unlisted codes drop the SDK message
                    // and become a generic AppException.
                    400002,
                    401020,
                    403042 -> continuation.resumeWithException(
                        GigyaException(
                            error.errorCode,
                            error.localizedMessage,
                            "gigya_sign_in_error_invalid_login"
                        )
                    )
                    else -> continuation.resumeWithException(
                        AppException("Unexpected response error")
                    )
                }
            } else {
                continuation.resumeWithException(
                    AppException("Unexpected response error")
                )
            }
        }
    }

    class SignUpCallback(
        private val continuation: Continuation<AccountModel>
    ) : GigyaLoginCallback<AccountModel>() {
        override fun onSuccess(account: AccountModel?) {
            if (account != null) {
                continuation.resume(account)
            } else {
                continuation.resumeWithException(
                    AppException("Data Response is null")
                )
            }
        }

        override fun onError(error: GigyaError?) {
            if (error != null) {
                when (error.errorCode) {
                    // Only 400009 is examined further: its data string is parsed as JSON and the
                    // validationErrors array is scanned in order.
                    400009 -> {
                        val data = error.data
                        val jsonData = JSONObject(data)
                        val jsonArray: JSONArray = jsonData.getJSONArray(
                            "validationErrors"
                        )
                        var failure: Throwable? = null
                        // The first entry whose errorCode is 400 or 400003 decides the failure and
                        // ends the scan; for codes [400003, 400] the result is the user-exists
                        // GigyaException, and an empty array or one with neither code falls back
                        // to AppException.
                        for (pos in 0 until jsonArray.length()) {
                            val objJson = jsonArray.getJSONObject(pos)
                            when (objJson.getInt("errorCode")) {
                                HttpURLConnection.HTTP_BAD_REQUEST -> failure =
                                    RetrofitException.networkError(IOException())
                                // The exception keeps the outer code 400009 and the SDK message,
                                // and passes 400003 as an extra argument alongside the
                                // gigya_sign_up_error_user_exist key.
                                400003 -> failure =
                                    GigyaException(
                                        error.errorCode,
                                        error.localizedMessage,
                                        "gigya_sign_up_error_user_exist",
                                        400003
                                    )
                            }
                            if (failure != null) break
                        }
                        continuation.resumeWithException(
                            failure ?: AppException("Unexpected response error")
                        )
                    }
                    else -> continuation.resumeWithException(
                        AppException("Unexpected response error")
                    )
                }
            } else {
                continuation.resumeWithException(
                    AppException("Unexpected response error")
                )
            }
        }
    }
}
