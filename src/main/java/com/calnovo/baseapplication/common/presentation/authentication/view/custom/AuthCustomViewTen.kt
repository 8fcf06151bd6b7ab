/*
 * A Gigya "Sign up" button; its click hands the source screen to the injected presenter's
 * signUpGigya.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Gigya option "Sign up".
 */
class AuthCustomViewTen(context: Context) : AuthOptionView(context, "Sign up") {

    lateinit var presenter: AuthPresenterSix

    override fun onOptionClicked() {
        presenter.signUpGigya(sourceScreen)
    }
}
