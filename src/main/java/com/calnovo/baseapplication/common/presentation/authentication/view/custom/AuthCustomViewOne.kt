package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import com.facebook.login.LoginManager

/**
 * "Continue with Facebook": asks Facebook for the user's email; the token then signs in through the presenter.
 */
class AuthCustomViewOne(context: Context) : AuthOptionView(context, "Continue with Facebook") {

    lateinit var presenter: AuthPresenterA

    override fun onOptionClicked() {
        (context as? Activity)?.let {
            LoginManager.getInstance().logInWithReadPermissions(it, listOf("email"))
        }
    }
}
