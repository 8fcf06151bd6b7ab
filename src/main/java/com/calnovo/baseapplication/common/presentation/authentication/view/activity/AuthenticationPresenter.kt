/*
 * Contract for the presenter AuthenticationActivity uses to merge the guest user and open the FH
 * login.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.presenter.CancellableTasks

/**
 * The presenter AuthenticationActivity holds.
 */
interface AuthenticationPresenter : CancellableTasks {
    fun mergeGuestUser(sourceScreen: String)
    fun goToFhLoginActivity(sourceScreen: String)
}
