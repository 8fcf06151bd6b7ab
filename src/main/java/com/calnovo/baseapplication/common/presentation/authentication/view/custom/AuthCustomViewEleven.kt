package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Gigya option "Already have an account? Sign in".
 */
class AuthCustomViewEleven(context: Context) : AuthOptionView(context, "Already have an account? Sign in") {

    lateinit var presenter: AuthPresenterSix

    override fun onOptionClicked() {
        presenter.signInGigya(sourceScreen)
    }
}
