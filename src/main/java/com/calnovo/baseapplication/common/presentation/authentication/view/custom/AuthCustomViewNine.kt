/*
 * A Gigya "Sign in" button; its click hands the source screen to the injected presenter's
 * signInGigya.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Gigya option "Sign in".
 */
class AuthCustomViewNine(context: Context) : AuthOptionView(context, "Sign in") {

    lateinit var presenter: AuthPresenterSix

    override fun onOptionClicked() {
        presenter.signInGigya(sourceScreen)
    }
}
