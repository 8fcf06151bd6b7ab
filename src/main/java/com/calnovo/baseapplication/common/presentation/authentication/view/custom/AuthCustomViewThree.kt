package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import com.facebook.login.LoginManager

/**
 * "Sign up with Facebook": asks Facebook for the user's email; the token then signs in through the presenter.
 */
class AuthCustomViewThree(context: Context) : AuthOptionView(context, "Sign up with Facebook") {

    lateinit var presenter: AuthPresenterA

    override fun onOptionClicked() {
        (context as? Activity)?.let {
            LoginManager.getInstance().logInWithReadPermissions(it, listOf("email"))
        }
    }
}
