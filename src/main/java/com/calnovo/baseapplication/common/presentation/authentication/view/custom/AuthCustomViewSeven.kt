package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context

/**
 * Partial sign-in through the external (FH) login page.
 */
class AuthCustomViewSeven(context: Context) : AuthOptionView(context, "Link your subscription") {

    lateinit var presenter: AuthPresenterFour

    override fun onOptionClicked() {
        presenter.partialSignInFH(sourceScreen)
    }
}
