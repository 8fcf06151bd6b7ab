/*
 * A one-field form that asks for the email the password reset goes to, built in onCreateView from
 * AuthForms pieces. The button clears any earlier error and hands the trimmed email to the
 * presenter. The presenter answers through the ForgotPasswordView callbacks: loading state, an
 * error on the email field, toasts for backend, network or unexpected failures, and on success a
 * toast plus a pop of the back stack. The presenter can also override the title, hint and button
 * texts.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.authentication.contract.ForgotPasswordView
import app.authentication.di.AuthenticationDependencies
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.interactor.model.TextOverrideKey
import com.audiencemedia.app2257.R

/**
 * Asks for the email the password reset is sent to.
 */
class ForgotPasswordFragment : Fragment(), ForgotPasswordView {

    private lateinit var presenter: ForgotPasswordPresenterImpl
    lateinit var emailField: EditText
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built with this fragment as its view.
        presenter = AuthenticationDependencies(requireActivity()).forgotPasswordPresenter(this)
        val context = requireContext()
        val texts = presenter.textsToOverride
        val root = AuthForms.column(context)
        // Each text uses the presenter's override resource when its key is present, and the
        // default string otherwise.
        root.addView(AuthForms.title(context, getString(texts[TextOverrideKey.Title] ?: R.string.forgot_password_title)))
        emailField = AuthForms.emailField(context, getString(texts[TextOverrideKey.EmailHint] ?: R.string.gigya_email_hint))
        // Fills in the email passed from the sign-in form, if there is one.
        arguments?.getString(ARG_EMAIL)?.let { emailField.setText(it) }
        root.addView(emailField)
        root.addView(AuthForms.button(context, getString(texts[TextOverrideKey.Button] ?: R.string.forgot_password_button)) {
            emailField.error = null
            // Trimmed, so leading or trailing spaces never reach the presenter.
            presenter.forgotPasswordProcess(emailField.text.toString().trim())
        })
        progressBar = AuthForms.progress(context).also { root.addView(it) }
        return root
    }

    override fun onDestroy() {
        presenter.onLoadingCancelled()
        super.onDestroy()
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * The reset email is on its way: the message is shown and the sign-in form comes back.
     */
    override fun onSuccess() {
        AuthForms.toast(requireContext(), getString(presenter.forgotPasswordSuccessMessage()))
        // Pops the entry that showForgotPassword added, which returns to the form underneath.
        parentFragmentManager.popBackStack()
    }

    override fun incorrectEmail() {
        emailField.error = getString(R.string.authentication_email_incorrect)
    }

    override fun onAuthenticationFailed(errorCode: String?, errorMessage: String?) {
        AuthForms.showAuthenticationError(requireContext(), errorCode, errorMessage)
    }

    override fun onNetworkError() {
        AuthForms.toast(requireContext(), getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        AuthForms.toast(requireContext(), getString(R.string.unexpected_error))
    }

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * A null email is stored as it is and leaves the field empty.
         */
        fun newInstance(email: String?) = ForgotPasswordFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
