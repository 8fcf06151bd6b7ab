/*
 * Declares the payment profile operations: fetching a Braintree token for a user, country and
 * currency, reading the current user and their profile, which may be null, and adding a profile
 * that returns the matched country.
 */
package app.interactor

import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.PaymentProfileRequest
import app.payment.UserPaymentProfileView
import com.calnovo.baseapplication.common.data.database.model.UserTable

interface PaymentProfileService : BaseRepository {

    override suspend fun getBrainTreeToken(userId: Long, countryCode: String, currencyCode: String): String

    suspend fun getCurrentUser(): UserTable

    suspend fun getUserPaymentProfile(userId: Long): UserPaymentProfileView?

    suspend fun addPaymentProfile(paymentProfileRequest: PaymentProfileRequest, actionId: Int, sourceScreen: String?): MatchedCountry
}
