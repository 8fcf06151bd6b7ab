package com.calnovo.baseapplication.common.presentation.contract

/**
 * Moves between the home screen's tabs on behalf of the tabs themselves.
 */
interface HomeNavigator {

    /**
     * A sign-in finished: the sign-in overlay goes and the tab shows its content.
     */
    fun onLoginDone()

    fun openLibrary()

    fun openStorefront()
}
