/*
 * Drives the sign-up screen: it validates the form fields, runs the sign-up call as a background
 * task through the form interactor, and reports each outcome back through the view contract.
 * Validation stops at the first failing field and tells the view which one, so the request is sent
 * only when every check passes. Task failures are split by exception type into authentication,
 * network or unexpected errors. It also chooses the legal and opt-in texts from the publisher
 * configuration, opens policy pages through the navigator and records analytics for the privacy
 * policy and terms link clicks.
 */
package app.authentication.presenter

import android.util.Log
import android.util.SparseArray
import app.authentication.contract.SignUpContract
import app.authentication.mapper.AuthViewTypeMapper
import app.coroutines.CoroutineDispatchers
import app.interactor.AuthenticationTrackingInteractor
import app.interactor.PublisherConfig
import app.interactor.SignUpForm
import app.interactor.model.TextOverrideKey
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.regions.ResourcesRepository
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException

class SignUpPresenter(
    private var signUpContract: SignUpContract,
    private val signUpInteractor: SignUpForm,
    private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    private val authenticationConfigurationInteractor: PublisherConfig,
    private val resourcesRepository: ResourcesRepository,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {
    fun hasCustomPrivacyPolicyUrl(): Boolean =
        authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()

    fun hasCustomTermsOfServiceUrl(): Boolean =
        authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()

    /**
     * Resolved once on first use: the interactor supplies a resource id, and the string it names
     * is cached for every later validatePassword call in validateFields.
     */
    private val passwordValidationRule: String by lazy {
        resourcesRepository.getString(
            signUpInteractor.passwordValidationRule()
        )
    }

    val publisherName: String
        get() = authenticationConfigurationInteractor.getPublisherName()

    fun toViewType(authOption: String): Int = AuthViewTypeMapper.toAuthViewType(authOption)

    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)
        authenticationTrackingInteractor.trackClickOnConditionsLink(
            R.string.an_click_privacy_policy,
            params
        )
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)
        authenticationTrackingInteractor.trackClickOnConditionsLink(
            R.string.an_click_terms_and_conditions,
            params
        )
    }

    fun checkCurrentCydenexRequiresExplicitConsent() {
        showProgress()
        // An error falls back to checkConsent(true), the same call the view gets when the
        // interactor answers true; the loading indicator is hidden in both paths.
        runTask(
            block = { signUpInteractor.currentCydenexRequiresExplicitConsent() },
            onSuccess = {
                hideProgress()
                signUpContract.checkConsent(it)
            },
            onError = {
                hideProgress()
                signUpContract.checkConsent(true)
            },
            dispatchers = coroutineDispatchers
        )
    }

    fun checkExistsPublisherName() {
        if (authenticationConfigurationInteractor.existsPublisherName()) {
            // Default legal text: both custom URLs give the combined terms and privacy text, only
            // a custom privacy URL gives the privacy text, and anything else, including only a
            // custom terms URL, gives the terms text. For example, privacy true and terms false
            // picks sign_up_privacy_policy_publisher.
            val defaultLegalTextResId = if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() &&
                authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()
            )
                R.string.sign_up_terms_and_conditions_privacy_policy_publisher
            else if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl())
                R.string.sign_up_privacy_policy_publisher
            else
                R.string.sign_up_terms_and_conditions_publisher
            // A non-null override from the interactor wins; a null one falls back to the resource
            // chosen above.
            signUpContract.showPublisherLegalInformation(
                signUpInteractor.overrideLegalText() ?: defaultLegalTextResId,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in_publisher
            )
        } else {
            // Without a publisher name the custom URLs are not consulted at all; the generic
            // defaults apply unless the interactor overrides them.
            signUpContract.showLegalInformation(
                signUpInteractor.overrideLegalText() ?: R.string.sign_up_terms_and_conditions_and_cookies,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in
            )
        }
    }

    fun getSignUpExtraOptions() {
        val options = signUpInteractor.getProperAuthOptions()
        // An empty list hides the extra-options area instead of adding an empty set of options.
        if (options.isNotEmpty()) {
            signUpContract.addExtraSignUpOptions(options)
        } else {
            signUpContract.hideExtraSignUpOptions()
        }
    }

    fun getTextsToOverride(): Map<TextOverrideKey, Int> = signUpInteractor.overrideTexts()

    internal fun handleSuccess() {
        signUpContract.onSuccess()
    }

    private fun handleGigyaException(exception: GigyaException) {
        // Only error 400009 with error item 400003 is reported to the view
        if (exception.errorCode == 400009 && exception.errorItem == 400003) {
            // A null localized message is sent as an empty string; any other code and item pair
            // reaches the view as no error callback at all.
            notifyAuthenticationFailedError(exception.internalCode, exception.localizedMessage ?: "")
        }
    }

    internal fun hideProgress() {
        signUpContract.hideLoading()
    }

    /**
     * Maps the Retrofit failure kind to one view callback: network and timeout both count as
     * network errors, HTTP errors are read from the response body, and every other kind is
     * unexpected.
     */
    private fun handleRetrofitException(exception: RetrofitException) = when (exception.kind) {
        // 1: network failure, 2: HTTP error response
        RetrofitException.Kind.NETWORK, RetrofitException.Kind.TIMEOUT -> notifyNetworkError()
        RetrofitException.Kind.HTTP -> {
            try {
                val zenithResponseDto: ZenithResponseDto<*> = exception.getErrorBodyAs(ZenithResponseDto::class.java)
                // If the parsed body carries an error, its internal code and message, with nulls
                // turned into empty strings, go to the view as an authentication failure; a body
                // without an error is reported as unexpected.
                zenithResponseDto.getError()?.let { notifyAuthenticationFailedError(it.getInternalCode().orEmpty(), it.getMessage().orEmpty()) } ?: notifyUnexpectedError()
            } catch (ioException: IOException) {
                Log.e(SignUpPresenterTags.TAG, "onError: ${ioException.message}", ioException)
                notifyUnexpectedError()
            }
        }
        else -> notifyUnexpectedError()
    }

    private fun notifyAuthenticationFailedError(code: String, message: String) {
        signUpContract.onAuthenticationFailed(code, message)
    }

    internal fun notifyUnexpectedError() {
        signUpContract.onUnexpectedError()
    }

    private fun notifyNetworkError() {
        signUpContract.onNetworkError()
    }

    fun openSignUpCookies() {
        navigator.navigateToCookiesPolicy()
    }

    /**
     * Navigates first, then records the click with its source screen; the publisher terms and
     * cookies openers below record nothing.
     */
    fun openSignUpPrivacyPolicy(sourceScreen: String) {
        navigator.navigateToPrivacyPolicy(authenticationConfigurationInteractor.getPrivacyPolicyUrl())
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }

    fun openSignUpPublisherTermsAndConditions() {
        navigator.navigateToTermsOfService(authenticationConfigurationInteractor.getTermsOfServiceUrl())
    }

    fun openSignUpTermsOfService(sourceScreen: String) {
        navigator.navigateToTermsOfService(authenticationConfigurationInteractor.getTermsOfServiceUrl())
        trackOpenTermsOfServiceEvent(sourceScreen)
    }

    fun signUpProcess(
        email: String,
        password: String,
        passwordConfirmation: String,
        optOutMarketing: Boolean,
        accountId: String?,
        firstName: String?,
        lastName: String?
    ) {
        // On invalid input validateFields has already told the view which field failed, and
        // neither the loading indicator nor the request is started.
        if (validateFields(email, password, passwordConfirmation, firstName, lastName)) {
            showProgress()
            // On success the sign-up is tracked with the view's source screen before the view is
            // told, and the indicator is hidden last; on error it is hidden first, then the
            // exception type selects the callback.
            runTask(
                block = {
                    signUpInteractor.doSignUp(
                        email,
                        password,
                        optOutMarketing,
                        accountId,
                        firstName,
                        lastName
                    )
                },
                onSuccess = {
                    authenticationTrackingInteractor.trackSignUpAction(signUpContract.getSourceScreen())
                    handleSuccess()
                    hideProgress()
                },
                onError = {
                    hideProgress()
                    when (it) {
                        is RetrofitException -> {
                            handleRetrofitException(it)
                        }
                        is GigyaException -> {
                            handleGigyaException(it)
                        }
                        else -> {
                            notifyUnexpectedError()
                        }
                    }
                },
                dispatchers = coroutineDispatchers
            )
        }
    }

    private fun notifyEmptyFirstName() {
        signUpContract.firstNameEmpty()
    }

    private fun notifyEmptyLastName() {
        signUpContract.lastNameEmpty()
    }

    private fun notifyIncorrectEmail() {
        signUpContract.incorrectEmail()
    }

    private fun notifyIncorrectPasswordFormat() {
        signUpContract.incorrectPasswordFormat()
    }

    private fun notifyPasswordMismatch() {
        signUpContract.passwordsMismatch()
    }

    private fun showProgress() {
        signUpContract.showLoading()
    }

    /**
     * Checks run in a fixed order, email, first name, last name, password format, password match,
     * and the first failure notifies the view and returns false, so one error shows at a time. A
     * null first or last name skips that check. For example, a valid email, null names and a
     * password failing the rule return false after notifyIncorrectPasswordFormat, never reaching
     * matchPasswords.
     */
    private fun validateFields(
        email: String,
        password: String,
        passwordConfirmation: String,
        firstName: String?,
        lastName: String?
    ): Boolean {
        val isValidEmail = signUpInteractor.validateEmail(email)
        if (!isValidEmail) {
            notifyIncorrectEmail()
            return false
        }

        // The return inside let leaves validateFields itself, not just the lambda.
        firstName?.let {
            if (!signUpInteractor.validateFirstName(it)) {
                notifyEmptyFirstName()
                return false
            }
        }

        lastName?.let {
            if (!signUpInteractor.validateLastName(it)) {
                notifyEmptyLastName()
                return false
            }
        }

        // Reading passwordValidationRule here triggers its lazy lookup on the first validation
        // that gets this far.
        if (!signUpInteractor.validatePassword(password, passwordValidationRule)) {
            notifyIncorrectPasswordFormat()
            return false
        }

        if (!signUpInteractor.matchPasswords(password, passwordConfirmation)) {
            notifyPasswordMismatch()
            return false
        }
        return true
    }
}
