/*
 * A sign-up body keyed by its SerializedName names. Every field has a default, so a bare
 * SignUpRequest() is possible too.
 */
package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * A new account for the project/application/directory; name is left out when the form has none.
 */
data class SignUpRequest(
    @SerializedName("project_id")
    val projectId: Int = 0,
    @SerializedName("application_id")
    val applicationId: Int = 0,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("opt_in_newsletter")
    val optInNewsletter: Boolean = false,
    @SerializedName("directory_id")
    val directoryId: Int = 0
) {
    /**
     * For forms without a name field, it passes null for name and keeps the other arguments in
     * their order.
     */
    constructor(
        projectId: Int,
        applicationId: Int,
        email: String,
        password: String,
        optInNewsletter: Boolean,
        directoryId: Int
    ) : this(projectId, applicationId, email, password, null, optInNewsletter, directoryId)
}
