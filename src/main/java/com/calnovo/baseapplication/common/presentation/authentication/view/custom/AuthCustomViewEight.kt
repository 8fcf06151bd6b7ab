/*
 * An Auth0 sign-in button; its click passes the source screen to the injected presenter's
 * signInAuth0.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Sign-in through the Auth0 login page.
 */
class AuthCustomViewEight(context: Context) : AuthOptionView(context, "Sign in with Auth0") {

    lateinit var presenter: AuthPresenterFive

    override fun onOptionClicked() {
        presenter.signInAuth0(sourceScreen)
    }
}
