package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * "Sign in with email": opens the email form through the entry actions.
 */
class AuthCustomViewTwo(context: Context) : AuthOptionView(context, "Sign in with email") {

    lateinit var presenter: AuthEntryActions

    override fun onOptionClicked() {
        presenter.signInZenith(sourceScreen)
    }
}
