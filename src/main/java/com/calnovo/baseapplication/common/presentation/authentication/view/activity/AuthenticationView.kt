package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/**
 * The external (FH) login screen as its presenter sees it.
 */
interface AuthenticationView {
    fun onLoginSuccess()
    fun onLoginError(message: String)
}
