/*
 * An email and password sign-in form, built in onCreateView from AuthForms pieces. Below it sit a
 * forgot-password link and any extra sign-in options the presenter lists. The sign-in button hands
 * both raw field texts to the presenter, which answers through SignInFormView: field errors for
 * empty or bad input, loading state, toasts for failures, and onSuccess, which lets
 * AuthenticationActivity finish signed in. The source screen and an optional email to fill in
 * arrive as arguments set by newInstance.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.authentication.contract.SignInFormView
import app.authentication.di.AuthenticationDependencies
import app.authentication.presenter.SignInFormPresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthCustomViewFactory

/**
 * The email and password sign-in form.
 */
class SignInFormFragment : Fragment(), SignInFormView {

    private lateinit var dependencies: AuthenticationDependencies
    private lateinit var presenter: SignInFormPresenter
    lateinit var emailField: EditText
    lateinit var passwordField: EditText
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept as a field because both the presenter and the option factory are built from it.
        dependencies = AuthenticationDependencies(requireActivity())
        presenter = dependencies.signInFormPresenter(this)
        val context = requireContext()
        val root = AuthForms.column(context)
        root.addView(AuthForms.title(context, getString(R.string.sign_in_button)))
        emailField = AuthForms.emailField(context, getString(R.string.gigya_email_hint))
        arguments?.getString(ARG_EMAIL)?.let { emailField.setText(it) }
        passwordField = AuthForms.passwordField(context, getString(R.string.gigya_password_hint))
        root.addView(emailField)
        root.addView(passwordField)
        root.addView(AuthForms.button(context, getString(R.string.sign_in_button)) {
            // Unlike the forgot-password form, this form does not trim the texts.
            presenter.signInProcess(emailField.text.toString(), passwordField.text.toString())
        })
        // Passes the current email, so the reset form starts with whatever the user typed. Outside
        // AuthenticationActivity the link does nothing.
        root.addView(AuthForms.link(context, getString(R.string.forgot_password_link)) {
            (activity as? AuthenticationActivity)?.showForgotPassword(emailField.text.toString())
        })
        // No Facebook presenter is made here. The factory calls this lambda only for Facebook view
        // types, so an extra option of a Facebook type throws IllegalStateException.
        val factory = AuthCustomViewFactory(context, dependencies) {
            throw IllegalStateException("Facebook is offered on the sign-in options screen only")
        }
        // View types that have no view are skipped, because the factory returns null for them.
        presenter.getExtraSignInOptions().forEach { viewType ->
            factory.create(viewType, getSourceScreen())?.let { root.addView(it) }
        }
        progressBar = AuthForms.progress(context).also { root.addView(it) }
        return root
    }

    override fun onDestroy() {
        presenter.cancelTasks()
        super.onDestroy()
    }

    /**
     * Missing arguments give an empty string, never null.
     */
    override fun getSourceScreen(): String = arguments?.getString(ARG_SOURCE_SCREEN).orEmpty()

    override fun emptyEmail() {
        emailField.error = getString(R.string.authentication_email_empty)
    }

    override fun incorrectEmail() {
        emailField.error = getString(R.string.authentication_email_incorrect)
    }

    override fun emptyPassword() {
        passwordField.error = getString(R.string.authentication_password_empty)
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Outside AuthenticationActivity, a successful sign-in has no effect here.
     */
    override fun onSuccess() {
        (activity as? AuthenticationActivity)?.onAuthenticationSuccess()
    }

    override fun onAuthenticationFailed(errorCode: String, errorMessage: String) {
        AuthForms.showAuthenticationError(requireContext(), errorCode, errorMessage)
    }

    override fun onNetworkError() {
        AuthForms.toast(requireContext(), getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        AuthForms.toast(requireContext(), getString(R.string.unexpected_error))
    }

    companion object {
        const val ARG_SOURCE_SCREEN = "ARG_SOURCE_SCREEN"
        const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * A null email leaves the field empty.
         */
        fun newInstance(sourceScreen: String, email: String?) = SignInFormFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SOURCE_SCREEN, sourceScreen)
                putString(ARG_EMAIL, email)
            }
        }
    }
}
