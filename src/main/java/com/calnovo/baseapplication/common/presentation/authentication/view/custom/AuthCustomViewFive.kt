package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * "Create an account": opens the email form through the entry actions.
 */
class AuthCustomViewFive(context: Context) : AuthOptionView(context, "Create an account") {

    lateinit var presenter: AuthEntryActions

    override fun onOptionClicked() {
        presenter.signUpZenith(sourceScreen)
    }
}
