/*
 * Shows an indeterminate progress bar, builds its presenter by hand and starts the Auth0 sign-in
 * as soon as it is created. The presenter reports back through onLoginSuccess or onLoginError, and
 * either one finishes the activity.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.authentication.di.AuthenticationDependencies
import app.authentication.di.auth0SignInInteractor
import com.audiencemedia.app2257.R

/**
 * Receives the token the Auth0 login page gave and signs in to the backend with it.
 */
class Auth0AuthenticationActivity : AppCompatActivity(), AuthenticationView {

    lateinit var auth0AuthenticationPresenter: Auth0AuthenticationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = AuthenticationDependencies(this)
        // The presenter must be injected before signIn below, because reading the lateinit
        // property any earlier throws.
        Auth0AuthenticationActivityMembersInjector.injectAuth0AuthenticationPresenter(
            this,
            Auth0AuthenticationPresenter(
                this,
                dependencies.auth0SignInInteractor(),
                getString(R.string.unexpected_error),
                dependencies.applicationComponent.provideCoroutineDispatchers()
            )
        )
        setContentView(ProgressBar(this).apply { isIndeterminate = true })
        // A missing extra becomes an empty token rather than null.
        auth0AuthenticationPresenter.signIn(intent.getStringExtra(EXTRA_AUTH0_AUTHENTICATION_KEY).orEmpty())
    }

    override fun onLoginSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED.
     */
    override fun onLoginError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        // The presenter's tasks are cancelled before the activity is destroyed.
        auth0AuthenticationPresenter.cancelTasks()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AUTH0_AUTHENTICATION_KEY = "AUTH0_AUTHENTICATION_KEY"
    }
}
