/*
 * Builds the sign-up form in code and connects it to a SignUpPresenter that implements the
 * SignUpContract callbacks. onCreateView creates the dependencies and presenter, adds the views in
 * display order and then asks the presenter for publisher legal texts, extra sign-up options and
 * the consent requirement. The presenter answers through the contract methods below, which fill or
 * show those views. The button checks consent locally and hands the field values to signUpProcess.
 * Validation results come back as per-field errors, and success reaches AuthenticationActivity.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.authentication.contract.SignUpContract
import app.authentication.di.AuthenticationDependencies
import app.authentication.presenter.SignUpPresenter
import app.interactor.model.TextOverrideKey
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthCustomViewFactory

/**
 * The sign-up form. First and last name fields are shown only when the flow asks for them.
 */
class SignUpFragment : Fragment(), SignUpContract {

    /**
     * Rebuilt on each onCreateView together with the presenter, and handed to
     * AuthCustomViewFactory for the extra options.
     */
    private lateinit var dependencies: AuthenticationDependencies
    private lateinit var presenter: SignUpPresenter
    lateinit var emailField: EditText
    /**
     * Both name fields stay null unless ARG_NAMES_FIELDS is true, so every use goes through a safe
     * call.
     */
    var firstNameField: EditText? = null
    var lastNameField: EditText? = null
    lateinit var passwordField: EditText
    lateinit var confirmPasswordField: EditText
    lateinit var optInCheckBox: CheckBox
    lateinit var consentCheckBox: CheckBox
    private lateinit var legalText: TextView
    private lateinit var extraOptions: LinearLayout
    /**
     * Nullable so that showLoading and hideLoading do nothing if they run before the view exists.
     */
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dependencies = AuthenticationDependencies(requireActivity())
        presenter = dependencies.signUpPresenter(this)
        val context = requireContext()
        val texts = presenter.getTextsToOverride()
        // Uses the presenter's override resource id for the key, or else the default. For example,
        // with no Title entry in texts, the title reads R.string.sign_up_title.
        fun text(key: TextOverrideKey, default: Int) = getString(texts[key] ?: default)
        val root = AuthForms.column(context)
        root.addView(AuthForms.title(context, text(TextOverrideKey.Title, R.string.sign_up_title)))
        emailField = AuthForms.emailField(context, text(TextOverrideKey.EmailHint, R.string.gigya_email_hint))
        // A null or absent ARG_EMAIL leaves the field empty.
        arguments?.getString(ARG_EMAIL)?.let { emailField.setText(it) }
        root.addView(emailField)
        // getBoolean gives false for a missing key, so the name fields are off by default.
        if (arguments?.getBoolean(ARG_NAMES_FIELDS) == true) {
            firstNameField = AuthForms.field(context, text(TextOverrideKey.FirstNameHint, R.string.gigya_first_name_hint),
                android.text.InputType.TYPE_CLASS_TEXT).also { root.addView(it) }
            lastNameField = AuthForms.field(context, text(TextOverrideKey.LastNameHint, R.string.gigya_last_name_hint),
                android.text.InputType.TYPE_CLASS_TEXT).also { root.addView(it) }
        }
        passwordField = AuthForms.passwordField(context, text(TextOverrideKey.PasswordHint, R.string.gigya_password_hint))
        confirmPasswordField = AuthForms.passwordField(context,
            text(TextOverrideKey.ConfirmPasswordHint, R.string.gigya_confirm_password_hint))
        root.addView(passwordField)
        root.addView(confirmPasswordField)
        optInCheckBox = CheckBox(context).also { root.addView(it) }
        // Hidden until checkConsent reports that explicit consent is required.
        consentCheckBox = CheckBox(context).also {
            it.visibility = View.GONE
            root.addView(it)
        }
        legalText = TextView(context).also { root.addView(it) }
        legalText.setOnClickListener { presenter.openSignUpTermsOfService(getSourceScreen()) }
        root.addView(AuthForms.link(context, getString(R.string.legal_privacy_policy_item)) {
            presenter.openSignUpPrivacyPolicy(getSourceScreen())
        })
        root.addView(AuthForms.link(context, getString(R.string.sign_up_cookies_link)) { presenter.openSignUpCookies() })
        root.addView(AuthForms.button(context, text(TextOverrideKey.Button, R.string.sign_up_button)) { signUp() })
        extraOptions = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(extraOptions)
        progressBar = AuthForms.progress(context).also { root.addView(it) }

        // The legal texts are requested before the consent check, because checkConsent copies
        // whatever legalText holds at that moment.
        presenter.checkExistsPublisherName()
        presenter.getSignUpExtraOptions()
        presenter.checkCurrentCydenexRequiresExplicitConsent()
        return root
    }

    private fun signUp() {
        // Clears every earlier error first, skipping name fields that were never created, so only
        // the problems from this attempt stay shown.
        listOfNotNull(emailField, firstNameField, lastNameField, passwordField, confirmPasswordField, consentCheckBox)
            .forEach { it.error = null }
        // Where explicit consent is required, sign-up waits until the consent box is ticked.
        if (consentCheckBox.visibility == View.VISIBLE && !consentCheckBox.isChecked) {
            // The consent box shows its own text as the error message.
            consentCheckBox.error = consentCheckBox.text
            return
        }
        // The email is trimmed but the passwords and names are passed as typed; the names are null
        // when their fields are hidden.
        presenter.signUpProcess(
            emailField.text.toString().trim(),
            passwordField.text.toString(),
            confirmPasswordField.text.toString(),
            optInCheckBox.isChecked,
            null,
            firstNameField?.text?.toString(),
            lastNameField?.text?.toString()
        )
    }

    override fun onDestroy() {
        presenter.cancelTasks()
        super.onDestroy()
    }

    /**
     * Empty string when the argument is absent.
     */
    override fun getSourceScreen(): String = arguments?.getString(ARG_SOURCE_SCREEN).orEmpty()

    override fun checkConsent(requiresExplicitConsent: Boolean) {
        consentCheckBox.visibility = if (requiresExplicitConsent) View.VISIBLE else View.GONE
        // If the legal text is set after this call, the consent box keeps the older text.
        consentCheckBox.text = legalText.text
    }

    override fun showPublisherLegalInformation(legalTextResId: Int, optInTextResId: Int) {
        legalText.text = getString(legalTextResId)
        optInCheckBox.text = getString(optInTextResId)
    }

    override fun showLegalInformation(legalTextResId: Int, optInTextResId: Int) {
        legalText.text = getString(legalTextResId)
        optInCheckBox.text = getString(optInTextResId)
    }

    override fun addExtraSignUpOptions(options: List<Int>) {
        // Cleared first so that repeated calls replace the options instead of adding to them.
        extraOptions.removeAllViews()
        // If the factory ever invokes this callback, it throws IllegalStateException.
        val factory = AuthCustomViewFactory(requireContext(), dependencies) {
            throw IllegalStateException("Facebook is offered on the sign-in options screen only")
        }
        // View types for which the factory returns null are skipped. The container is made visible
        // even when the list is empty.
        options.forEach { viewType -> factory.create(viewType, getSourceScreen())?.let { extraOptions.addView(it) } }
        extraOptions.visibility = View.VISIBLE
    }

    override fun hideExtraSignUpOptions() {
        extraOptions.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Does nothing when the fragment is hosted by any other activity.
     */
    override fun onSuccess() {
        (activity as? AuthenticationActivity)?.onAuthenticationSuccess()
    }

    override fun onAuthenticationFailed(errorCode: String, errorMessage: String) {
        AuthForms.showAuthenticationError(requireContext(), errorCode, errorMessage)
    }

    override fun onUnexpectedError() {
        AuthForms.toast(requireContext(), getString(R.string.unexpected_error))
    }

    override fun onNetworkError() {
        AuthForms.toast(requireContext(), getString(R.string.network_error))
    }

    override fun incorrectEmail() {
        emailField.error = getString(R.string.authentication_email_incorrect)
    }

    override fun firstNameEmpty() {
        // Does nothing while the name fields are hidden.
        firstNameField?.error = getString(R.string.authentication_first_name_empty)
    }

    override fun lastNameEmpty() {
        lastNameField?.error = getString(R.string.authentication_last_name_empty)
    }

    override fun incorrectPasswordFormat() {
        passwordField.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun passwordsMismatch() {
        confirmPasswordField.error = getString(R.string.authentication_password_mismatch)
    }

    companion object {
        const val ARG_SOURCE_SCREEN = "ARG_SOURCE_SCREEN"
        const val ARG_EMAIL = "ARG_EMAIL"
        const val ARG_NAMES_FIELDS = "ARG_NAMES_FIELDS"

        /**
         * A null email is stored as null, so the form opens with an empty email field.
         */
        fun newInstance(sourceScreen: String, email: String?, namesFields: Boolean) = SignUpFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SOURCE_SCREEN, sourceScreen)
                putString(ARG_EMAIL, email)
                putBoolean(ARG_NAMES_FIELDS, namesFields)
            }
        }
    }
}
