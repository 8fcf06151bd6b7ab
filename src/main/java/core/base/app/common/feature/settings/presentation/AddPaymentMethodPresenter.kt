package core.base.app.common.feature.settings.presentation

import app.coroutines.CoroutineDispatchers
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.PaymentProfileRequest
import app.errors.handleRetrofitException
import app.errors.isNetworkError
import app.interactor.CountryCurrencyInteractor
import app.interactor.PaymentMethodContract
import app.interactor.PaymentProfileService
import app.model.Region
import app.payment.UserPaymentProfileView
import app.prefs.UserPreferences
import app.presenter.BasePresenter
import app.regions.RegionsRepository
import com.app.base.common.presentation.settings.model.PaymentInfoForm
import com.app.base.common.presentation.settings.view.PaymentMethodView
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import java.util.Calendar

/**
 * The payment method screen: which methods the app offers, the billing country and province
 * selectors, the card expiration selectors, the user's current profile and the Braintree client
 * token, and storing the new method (a card nonce or a PayPal nonce) as the user's payment profile.
 */
class AddPaymentMethodPresenter(
    private val view: PaymentMethodView,
    private val paymentProfileService: PaymentProfileService,
    private val paymentMethodSupport: PaymentMethodContract,
    private val regionsRepository: RegionsRepository,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val userManagerRepository: UserPreferences,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * The ISO code of the billing country selected; null until the country selector reports one.
     */
    var selectedCountryCode: String? = null
        private set

    /**
     * The province of the loaded profile, selected once its country's provinces are shown.
     */
    private var pendingProvinceCode: String? = null

    fun isPaymentMethodBraintreeSupported() {
        if (paymentMethodSupport.isBraintreeSupported()) {
            view.showPaymentMethodBraintree()
            view.showExpirationYearSelector(expirationYears())
        } else {
            view.hidePaymentMethodBraintree()
        }
    }

    fun isPaymentMethodPaypalSupported() {
        if (paymentMethodSupport.isPaypalSupported()) view.showPaymentMethodPaypal() else view.hidePaymentMethodPaypal()
    }

    /**
     * Hands the view the alpha-3 country codes, then loads the user's profile and the client token.
     */
    fun fetchRegionsAlphaThree() {
        view.onCountryAlphaThreeCodesReceived(regionsRepository.countriesAlphaThree())
        fetchPaymentProfile()
    }

    /**
     * Shows the countries with the device's country selected (the first one when it is not listed).
     */
    fun fetchRegions() {
        showCountries(regionsRepository.getCountryCodesFromDevice().firstOrNull())
    }

    /**
     * US states and Canadian provinces are chosen from a list; other countries have none.
     */
    fun updateProvinceSelector(country: Region?) {
        selectedCountryCode = country?.code
        val provinces = when (country?.code?.uppercase()) {
            "US" -> regionsRepository.uSStates()
            "CA" -> regionsRepository.canadaStates()
            else -> null
        }
        if (provinces == null) {
            view.setProvinceSelectorVisibility(false)
            return
        }
        view.showProvincesSelector(provinces)
        view.setProvinceSelectorVisibility(true)
        val position = provinces.indexOfFirst { it.code.equals(pendingProvinceCode, ignoreCase = true) }
        if (position >= 0) {
            view.setProvinceSelectorAtPosition(position)
        }
    }

    /**
     * The months a card may still expire in that year ("01".."12", from the current month in the
     * current year), keeping the month chosen when it is still offered.
     */
    fun fetchExpirationMonths(year: String, month: String?) {
        val calendar = Calendar.getInstance()
        val firstMonth = if (year.toIntOrNull() == calendar.get(Calendar.YEAR)) calendar.get(Calendar.MONTH) + 1 else 1
        val months = (firstMonth..MONTHS_IN_YEAR).map { String.format("%02d", it) }.toTypedArray()
        view.showExpirationMonthSelector(months, months.indexOf(month).coerceAtLeast(0))
    }

    /**
     * The card path: the card's nonce is stored with the form's billing address. A PayPal account's
     * nonce (PayPal answers through the same listener) only fills in the PayPal account; it is
     * stored when the form is saved.
     */
    fun addPaymentMethod(paymentMethodNonce: PaymentMethodNonce?, paymentInfoForm: PaymentInfoForm, action: Int) {
        when (paymentMethodNonce) {
            null -> view.onUnexpectedError()
            is PayPalAccountNonce -> view.updatePaypalInfo(paymentMethodNonce)
            else -> storePaymentProfile(paymentMethodNonce.c(), paymentInfoForm, action, view.getSourceScreen(), PROVIDER_CARD)
        }
    }

    /**
     * The PayPal path, with the nonce of the connected account.
     */
    fun addPaymentMethod(paypalNonce: String?, paymentInfoForm: PaymentInfoForm, action: Int, sourceScreen: String) {
        if (paypalNonce.isNullOrEmpty()) {
            view.onUnexpectedError()
        } else {
            storePaymentProfile(paypalNonce, paymentInfoForm, action, sourceScreen, PROVIDER_PAYPAL)
        }
    }

    private fun fetchPaymentProfile() {
        view.showLoading(true)
        runTask(
            { paymentProfileService.getUserPaymentProfile(userManagerRepository.userId) },
            onSuccess = { profile ->
                view.hideLoading()
                view.onPaymentProfileReceived(profile)
                if (profile != null && profile.isValid()) {
                    pendingProvinceCode = profile.provinceCode
                    showCountries(profile.countryCode)
                }
                fetchBraintreeToken(profile?.countryCode.orEmpty())
            },
            onError = {
                view.hideLoading()
                view.onPaymentProfileReceived(null)
                showError(it)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The token is asked for the profile's country (else the store's) and the currency paid there.
     */
    private fun fetchBraintreeToken(profileCountryCode: String) {
        runTask(
            {
                val countryCode = profileCountryCode.ifEmpty { countryCurrencyInteractor.getCountryCode(null) }
                val currencyCode = countryCurrencyInteractor.getCurrencyCode(null).orEmpty()
                paymentProfileService.getBrainTreeToken(userManagerRepository.userId, countryCode, currencyCode)
            },
            onSuccess = { token -> view.onBrainTreeTokenReceived(token) },
            onError = { showError(it) },
            dispatchers = coroutineDispatchers
        )
    }

    private fun showCountries(selectedCode: String?) {
        val countries = regionsRepository.countries()
        view.showCountrySelector(countries)
        val position = countries.indexOfFirst { it.code.equals(selectedCode, ignoreCase = true) }
        if (position >= 0) {
            view.setCountrySelectorAtPosition(position)
        }
    }

    private fun storePaymentProfile(
        nonce: String,
        paymentInfoForm: PaymentInfoForm,
        action: Int,
        sourceScreen: String,
        provider: String
    ) {
        val request = PaymentProfileRequest(
            userId = userManagerRepository.userId,
            nonce = nonce,
            countryCode = paymentInfoForm.countryCode,
            provinceCode = paymentInfoForm.state,
            type = provider,
            provider = provider,
            firstName = paymentInfoForm.firstName,
            lastName = paymentInfoForm.lastName,
            address = paymentInfoForm.address,
            city = paymentInfoForm.city,
            postalCode = paymentInfoForm.zipCode,
            email = paymentInfoForm.paypalEmail.ifEmpty { null }
        )
        view.showLoading(false)
        runTask(
            { paymentProfileService.addPaymentProfile(request, action, sourceScreen) },
            onSuccess = { matchedCountry ->
                view.hideLoading()
                if (!matchedCountry.countryCode.isNullOrEmpty() &&
                    !matchedCountry.countryCode.equals(paymentInfoForm.countryCode, ignoreCase = true)
                ) {
                    view.showDifferentCountryOfIssuanceDialog()
                } else {
                    view.onPaymentMethodUpdated(toUserPaymentProfileView(matchedCountry, paymentInfoForm, provider))
                }
            },
            onError = {
                view.hideLoading()
                showError(it)
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun toUserPaymentProfileView(
        matchedCountry: MatchedCountry,
        paymentInfoForm: PaymentInfoForm,
        provider: String
    ) = UserPaymentProfileView(
        id = matchedCountry.id,
        provider = matchedCountry.provider ?: provider,
        firstName = paymentInfoForm.firstName,
        lastName = paymentInfoForm.lastName,
        address = paymentInfoForm.address,
        city = paymentInfoForm.city,
        postalCode = paymentInfoForm.zipCode,
        provinceCode = matchedCountry.provinceCode ?: paymentInfoForm.state.orEmpty(),
        countryCode = matchedCountry.countryCode ?: paymentInfoForm.countryCode,
        last4 = matchedCountry.lastDigits,
        emailPaypal = paymentInfoForm.paypalEmail.ifEmpty { null }
    )

    /**
     * A backend answer with an error code is shown with its message; other failures as a network
     * or unexpected error.
     */
    private fun showError(throwable: Throwable) {
        if (throwable is RetrofitException) {
            handleRetrofitException(throwable, view::onError, view::onUnexpectedError, view::onNetworkError)
        } else if (isNetworkError(throwable)) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    private fun expirationYears(): Array<String> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return (currentYear until currentYear + EXPIRATION_YEARS).map { it.toString() }.toTypedArray()
    }

    companion object {
        private const val MONTHS_IN_YEAR = 12
        private const val EXPIRATION_YEARS = 15
        private const val PROVIDER_PAYPAL = "PayPal"
        private const val PROVIDER_CARD = "CreditCard"
    }
}
