package app.interactor

import app.prefs.UserPreferences
import app.remote.PaymentApi
import app.remote.UserAccountApi
import app.repository.billing.GoogleIapRepository

/**
 * Holds what Google Play purchases need: the price country, the account and commerce services and
 * the billing repository.
 */
class GoogleInAppPurchaseInteractorImpl(
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val authenticationApiRepository: UserAccountApi,
    private val googleIapRepository: GoogleIapRepository,
    private val userManagerRepository: UserPreferences,
    private val commerceApiRepository: PaymentApi
) : GoogleInAppPurchaseInteractor
