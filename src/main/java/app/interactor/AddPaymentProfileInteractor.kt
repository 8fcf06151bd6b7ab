/*
 * Adds a payment profile through the payment API, records an analytics action for it, and then
 * passes the returned country and province to the country interactor so the stored payment country
 * follows the new profile. addPaymentProfile drives this flow, and trackActionPaymentMethod only
 * builds the event parameters.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.configuration.repository.ConfigurationRepository
import app.repository.database.AuthenticationDatabaseRepository
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.PaymentProfileRequest
import app.prefs.UserPreferences
import app.regions.RegionsRepository
import app.remote.PaymentApi
import com.audiencemedia.app2257.R

class AddPaymentProfileInteractor(
    commerceApiRepository: PaymentApi,
    authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val paymentProfileMatchCountryInteractor: PaymentProfileCountryInteractor,
    configurationRepository: ConfigurationRepository,
    regionsRepository: RegionsRepository,
    isFreeTransactionCompleted: Int,
    userManagerRepository: UserPreferences
) :
    BaseCommerceInteractor(
        commerceApiRepository,
        authenticationDatabaseRepository,
        configurationRepository,
        regionsRepository,
        isFreeTransactionCompleted,
        userManagerRepository
    ),
    PaymentProfileService {

    private fun trackActionPaymentMethod(
        matchedCountry: MatchedCountry,
        actionId: Int,
        sourceScreen: String?
    ) {
        // A non-null type always wins, and provider is reported only when type is null.
        val providerOrType = when {
            matchedCountry.type != null -> matchedCountry.type
            else -> matchedCountry.provider
        }
        // Parameters are keyed by string resource ids, and the source screen is put even when it
        // is null.
        val paramMap = SparseArray<String>(1).apply {
            put(R.string.an_param_payment_method_type, providerOrType)
            put(R.string.an_param_source_screen, sourceScreen)
        }
        calnovoAnalyticsRepository.trackAction(actionId, paramMap)
    }

    override suspend fun addPaymentProfile(
        request: PaymentProfileRequest,
        actionId: Int,
        sourceScreen: String?
    ): MatchedCountry {
        val addUserPaymentProfileResponse =
            commerceApiRepository.addUserPaymentProfile(request)
        // Tracking runs before the country check, so the action is recorded even when the call
        // below then throws for a missing country code.
        trackActionPaymentMethod(
            addUserPaymentProfileResponse,
            actionId,
            sourceScreen
        )
        // A null country code ends the call with a Throwable instead of returning the response. A
        // null province code is passed on unchanged.
        addUserPaymentProfileResponse.countryCode?.also { countryCode ->
            paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(
                countryCode,
                addUserPaymentProfileResponse.provinceCode
            )
        } ?: run {
            val exception =
                Throwable("Unexpected error when adding payment profile. CountryCode is null")
            throw exception
        }
        return addUserPaymentProfileResponse
    }
}
