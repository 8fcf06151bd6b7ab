/*
 * Declares suspend payment calls. They cover a Braintree token, exchange rates by country, placing
 * standard, promo and Google in-app orders, and restoring Google purchases. They also read, add or
 * delete a user's payment profile. The three order-placing calls each take their own request type
 * and all return an OrderResponse.
 */
package app.remote

import app.cydenex.data.repository.model.request.GooglePurchasesRestoreRequest
import app.cydenex.data.repository.model.request.GoogleIapOrderRequest
import app.cydenex.data.repository.model.request.OrderRequest
import app.cydenex.data.repository.model.request.PromoOrderRequest
import app.cydenex.data.repository.model.response.BraintreeToken
import app.cydenex.data.repository.model.response.ExchangedRate
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.model.response.PaymentProfileRequest

interface PaymentApi {

    /**
     * The token is for the country and currency the payment is made in.
     */
    suspend fun getBraintreeToken(
        userId: Long,
        storefrontId: Int,
        countryCode: String,
        currencyCode: String
    ): BraintreeToken

    suspend fun getExchangedRate(countryCode: String): List<ExchangedRate>

    suspend fun postOrder(orderRequest: OrderRequest): OrderResponse

    suspend fun postPromoOrder(orderRequest: PromoOrderRequest): OrderResponse

    suspend fun postGoogleIapOrder(googleIapOrderRequest: GoogleIapOrderRequest): OrderResponse

    /**
     * Returns an untyped List<Any>, so callers must cast each restored item themselves.
     */
    suspend fun restoreGooglePurchases(googlePurchasesRestoreRequest: GooglePurchasesRestoreRequest): List<Any>

    suspend fun deletePaymentProfile(userId: Long): Boolean

    /**
     * The profile comes back as a list of MatchedCountry, the same type addUserPaymentProfile
     * returns singly.
     */
    suspend fun getUserPaymentProfile(userId: Long): List<MatchedCountry>

    suspend fun addUserPaymentProfile(paymentProfileRequest: PaymentProfileRequest): MatchedCountry
}
