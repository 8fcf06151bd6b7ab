/*
 * First screen of the app. onCreate builds a SplashModule from the application's component,
 * injects the presenter and starts getInitialData. The presenter drives the rest through
 * SplashView: it asks whether the app came from a push notification, shows either blocking dialog,
 * and through checkPendingBranchIoDeepLinks either opens the launching intent's link or continues.
 * onDestroy cancels the presenter's tasks.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.splash.di.SplashModule
import app.splash.presentation.SplashPresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/**
 * Launcher screen: runs the start-up checks, then routes to a deep link, onboarding or home.
 */
class SplashActivity : AppCompatActivity(), SplashView {

    lateinit var splashPresenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val module = SplashModule(this, (application as CalnovoApplication).applicationComponent)
        // The provider returns the module's presenter, which is set on splashPresenter before
        // getInitialData is called.
        SplashActivity_MembersInjector.create { module.provideSplashPresenter() }.injectMembers(this)
        splashPresenter.getInitialData()
    }

    override fun onDestroy() {
        splashPresenter.cancelTasks()
        super.onDestroy()
    }

    override fun showInvalidVersionDialog() {
        // Not cancelable, so the dialog closes only through its two buttons, each handed to the
        // presenter.
        AlertDialog.Builder(this)
            .setTitle(R.string.splash_invalid_version_title)
            .setMessage(R.string.splash_invalid_version_message)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_update) { _, _ -> splashPresenter.navigateToPlayStore() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> splashPresenter.clickOnCancel() }
            .show()
    }

    override fun showRetryDialog() {
        // Retry reruns the whole getInitialData.
        AlertDialog.Builder(this)
            .setMessage(R.string.splash_connection_error)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> splashPresenter.getInitialData() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> splashPresenter.clickOnCancel() }
            .show()
    }

    /**
     * False when the extra is missing.
     */
    override fun isOpenedFromPushNotification() = intent.getBooleanExtra(EXTRA_FROM_PUSH_NOTIFICATION, false)

    /**
     * A link the app was opened with (a launcher shortcut, a Branch link) is opened once the checks pass.
     */
    override fun checkPendingBranchIoDeepLinks(onContinue: () -> Unit) {
        val link = intent.dataString
        // With a link, the presenter opens it and onContinue is never called; without one, the
        // normal flow continues.
        if (link != null) splashPresenter.openDeepLink(link) else onContinue()
    }

    companion object {
        const val EXTRA_FROM_PUSH_NOTIFICATION = "extra_from_push_notification"
    }
}
