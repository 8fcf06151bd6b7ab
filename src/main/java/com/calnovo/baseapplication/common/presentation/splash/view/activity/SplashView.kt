package com.calnovo.baseapplication.common.presentation.splash.view.activity

/**
 * What the splash presenter asks of its screen.
 */
interface SplashView {

    fun showInvalidVersionDialog()

    fun showRetryDialog()

    fun isOpenedFromPushNotification(): Boolean

    fun checkPendingBranchIoDeepLinks(onContinue: () -> Unit)
}
