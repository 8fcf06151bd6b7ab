package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Entry points to the email sign-in and sign-up forms (AuthCustomViewTwo, Four and Five).
 */
interface AuthEntryActions {
    fun signInZenith(paramSourceScreen: String)
    fun signUpZenith(paramSourceScreen: String)
    fun trackEvent(id: Int, paramSourceScreen: String)
}
