package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * "Already have an account? Sign in": opens the email form through the entry actions.
 */
class AuthCustomViewFour(context: Context) : AuthOptionView(context, "Already have an account? Sign in") {

    lateinit var presenter: AuthEntryActions

    override fun onOptionClicked() {
        presenter.signInZenith(sourceScreen)
    }
}
