package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.authentication.di.AuthenticationDependencies
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.ForgotPasswordFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignInFormFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignInFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignInFragmentFactory
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignUpFragment

/**
 * Hosts the authentication flows. The extras the navigator sets choose the flow: "sign_up",
 * "sign_in_form", "partial_sign_up" / "sign_in_url" (the external FH login) or, by default, the
 * sign-in options. A flow that signs the user in ends this screen with RESULT_OK.
 */
class AuthenticationActivity : AppCompatActivity() {

    lateinit var presenter: AuthenticationPresenter

    val sourceScreen: String
        get() = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthenticationActivityMembersInjector.injectPresenter(
            this, AuthenticationDependencies(this).authenticationPresenter()
        )
        if (savedInstanceState != null) {
            return
        }
        val email = intent.getStringExtra(EXTRA_EMAIL)
        when {
            intent.getBooleanExtra(EXTRA_PARTIAL_SIGN_UP, false) ||
                intent.getBooleanExtra(EXTRA_SIGN_IN_URL, false) -> presenter.goToFhLoginActivity(sourceScreen)
            intent.getBooleanExtra(EXTRA_SIGN_UP, false) -> showFragment(
                SignUpFragment.newInstance(sourceScreen, email, intent.getBooleanExtra(EXTRA_NAMES_FIELDS, false))
            )
            intent.getBooleanExtra(EXTRA_SIGN_IN_FORM, false) -> showFragment(
                SignInFormFragment.newInstance(sourceScreen, email)
            )
            else -> showFragment(
                SignInFragmentFactory.newInstanceOfSignInFragment(
                    intent.getStringExtra(EXTRA_SIGN_IN_TITLE) ?: getString(R.string.authentication_sign_in_tab),
                    sourceScreen,
                    false
                )
            )
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    fun showForgotPassword(email: String?) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ForgotPasswordFragment.newInstance(email))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The user is signed in: the guest's entitlements move to the account and the caller gets
     * RESULT_OK.
     */
    fun onAuthenticationSuccess() {
        presenter.mergeGuestUser(sourceScreen)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A flow this screen opened for a result (another authentication screen, the FH or Auth0
     * login) signed the user in, so this screen ends signed in too. The Facebook login only hands
     * over a token: the backend sign-in that follows ends this screen (onAuthenticationSuccess).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val facebookResult = (supportFragmentManager.findFragmentByTag(SignInFragment::class.java.simpleName) as? SignInFragment)
            ?.onFacebookSignInActivityResult(requestCode, resultCode, data) == true
        if (resultCode == Activity.RESULT_OK && !facebookResult) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_SOURCE_SCREEN = "sign_in_process_source_screen"
        const val EXTRA_SIGN_UP = "sign_up"
        const val EXTRA_PARTIAL_SIGN_UP = "partial_sign_up"
        const val EXTRA_SIGN_IN_URL = "sign_in_url"
        const val EXTRA_SIGN_IN_FORM = "sign_in_form"
        const val EXTRA_SIGN_IN_TITLE = "sign_in_title"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_NAMES_FIELDS = "namesFields"
    }
}
