package app.authentication.presenter.mapper

import app.cydenex.data.repository.auth.ExternalAuthResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Reads the sign-in result the external login page writes to the web console as JSON.
 */
class ConsoleResponseMapper(private val gson: Gson = Gson()) {

    /**
     * Returns null when the message is not a JSON object carrying an account id.
     */
    fun mapToExternalAuthResponse(message: String): ExternalAuthResponse? =
        try {
            gson.fromJson(message, ExternalAuthResponse::class.java)?.takeIf { !it.accountId.isNullOrEmpty() }
        } catch (e: JsonSyntaxException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
}
