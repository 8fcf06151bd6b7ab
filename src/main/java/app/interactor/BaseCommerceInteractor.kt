package app.interactor

import app.configuration.repository.ConfigurationRepository
import app.cydenex.data.repository.model.response.MatchedCountry
import app.payment.UserPaymentProfileView
import app.prefs.UserPreferences
import app.regions.RegionsRepository
import app.remote.PaymentApi
import app.repository.database.AuthenticationDatabaseRepository
import com.calnovo.baseapplication.common.data.database.model.UserTable

/**
 * What the payment interactors share: the current user, the user's payment profile and the
 * Braintree token, all read from the commerce backend.
 */
abstract class BaseCommerceInteractor(
    protected val commerceApiRepository: PaymentApi,
    protected val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    protected val configurationRepository: ConfigurationRepository,
    protected val regionsRepository: RegionsRepository,
    protected val isFreeTransactionCompleted: Int,
    protected val userManagerRepository: UserPreferences
) : UserRepository {

    override suspend fun getCurrentUser(): UserTable = authenticationDatabaseRepository.getCurrentUser()

    /**
     * The first profile the backend holds for the user; an empty (not valid) profile when there
     * is none.
     */
    override suspend fun getUserPaymentProfile(idUser: Long): UserPaymentProfileView =
        commerceApiRepository.getUserPaymentProfile(idUser).firstOrNull()?.toUserPaymentProfileView()
            ?: UserPaymentProfileView()

    override suspend fun deletePaymentInformation(idUser: Long, idPayment: String): Boolean =
        commerceApiRepository.deletePaymentProfile(idUser)

    /**
     * The token is asked for the user's store, with the country and currency the payment is made in.
     */
    override suspend fun getBrainTreeToken(userId: Long, countryCode: String, currencyCode: String): String =
        commerceApiRepository.getBraintreeToken(
            userId,
            userManagerRepository.getCydenexId(),
            countryCode,
            currencyCode
        ).token.orEmpty()

    private fun MatchedCountry.toUserPaymentProfileView() = UserPaymentProfileView(
        id = id,
        provider = provider ?: type,
        firstName = firstName,
        lastName = lastName,
        address = address,
        city = city,
        postalCode = postalCode,
        provinceCode = provinceCode.orEmpty(),
        countryCode = countryCode.orEmpty(),
        last4 = lastDigits,
        emailPaypal = email
    )
}

/**
 * The user's payment data from the commerce backend, for screens that only read it.
 */
class CommerceUserRepository(
    commerceApiRepository: PaymentApi,
    authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    configurationRepository: ConfigurationRepository,
    regionsRepository: RegionsRepository,
    userManagerRepository: UserPreferences
) : BaseCommerceInteractor(
    commerceApiRepository,
    authenticationDatabaseRepository,
    configurationRepository,
    regionsRepository,
    0,
    userManagerRepository
)
