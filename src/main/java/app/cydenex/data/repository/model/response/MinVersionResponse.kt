package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Minimum core (app) version the backend still serves; the app refuses to start below it.
 */
data class MinVersionResponse(
    @SerializedName("min_version")
    val minVersion: String = ""
)
