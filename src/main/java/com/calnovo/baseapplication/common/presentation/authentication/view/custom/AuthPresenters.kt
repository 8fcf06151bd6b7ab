package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Every authentication option view tracks its clicks with the screen the flow started from.
 */
interface AuthTrackedActions {
    fun trackEvent(eventId: Int, paramSourceScreen: String)
}

/** Presenter of the Facebook option views (AuthCustomViewOne, AuthCustomViewThree). */
interface AuthPresenterA : AuthTrackedActions {
    fun socialLogin(token: String)
}

/** Presenter of the FH sign-in option view (AuthCustomViewSix). */
interface AuthPresenterThree : AuthTrackedActions {
    fun signInFH(sourceScreen: String)
}

/** Presenter of the FH partial sign-in option view (AuthCustomViewSeven). */
interface AuthPresenterFour : AuthTrackedActions {
    fun partialSignInFH(sourceScreen: String)
}

/** Presenter of the Auth0 option view (AuthCustomViewEight). */
interface AuthPresenterFive : AuthTrackedActions {
    fun signInAuth0(sourceScreen: String)
}

/** Presenter of the Gigya option views (AuthCustomViewNine, AuthCustomViewTen, AuthCustomViewEleven). */
interface AuthPresenterSix : AuthTrackedActions {
    fun signInGigya(paramSourceScreen: String)
    fun signUpGigya(paramSourceScreen: String)
}
