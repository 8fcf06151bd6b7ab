package app.interactor

/**
 * What every payment-related user repository offers: the Braintree client token for the user.
 */
interface BaseRepository {
    suspend fun getBrainTreeToken(userId: Long, countryCode: String, currencyCode: String): String
}
