/*
 * A button for signing in through the external FH login page; its click calls signInFH with the
 * source screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Sign-in through the external (FH) login page.
 */
class AuthCustomViewSix(context: Context) : AuthOptionView(context, "Sign in with your account") {

    lateinit var presenter: AuthPresenterThree

    override fun onOptionClicked() {
        presenter.signInFH(sourceScreen)
    }
}
