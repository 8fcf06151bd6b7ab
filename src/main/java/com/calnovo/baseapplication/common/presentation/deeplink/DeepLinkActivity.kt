/*
 * Entry point for deep links. onCreate builds the presenter first and then hands it the launch
 * URI; the presenter resolves it through DeepLinkInteractorImpl on the application's coroutine
 * dispatchers and turns it into navigation. onDestroy asks the presenter to cancel its tasks
 * before the activity goes away.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.os.Bundle
import app.navigation.ActivityNavigator
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity

/**
 * Opens the screen a deep link names, then closes (see DeepLinkPresenter). A launch without a link
 * opens home.
 */
class DeepLinkActivity : BaseActivity() {

    private lateinit var presenter: DeepLinkPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must be built here, before checkDeepLinkNavigation below
        // reads it.
        initializeInjector()
        val uri = intent?.data
        if (uri != null) {
            presenter.checkDeepLinkNavigation(uri)
        } else {
            ActivityNavigator(this).run {
                navigateToHome()
                closeScreen()
            }
        }
    }

    override fun initializeInjector() {
        presenter = DeepLinkPresenter(
            ActivityNavigator(this),
            DeepLinkInteractorImpl(getString(R.string.an_value_open_issue_profile_source_screen_deeplink)),
            applicationComponent.provideCoroutineDispatchers()
        )
    }

    override fun onDestroy() {
        presenter.cancelTasks()
        super.onDestroy()
    }
}
