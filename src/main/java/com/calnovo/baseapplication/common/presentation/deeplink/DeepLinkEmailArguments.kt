/*
 * Holds a link's email; reading it before addEmail throws on the non-null cast.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkEmailArguments : DeepLinkArguments() {

    val email: String
        get() = arguments.get("email") as String

    fun addEmail(email: String) {
        arguments.put("email", email)
    }
}
