/*
 * Forwards each payment call to a Retrofit service built once from the adapter and unwraps every
 * reply with requireData, so a rejected request throws in the suspending caller. The instance's
 * project and application ids overwrite those fields on the three order requests by copying them.
 * The token request gets only the project id, and every other request passes through as given.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.request.GoogleIapOrderRequest
import app.cydenex.data.repository.model.request.GooglePurchasesRestoreRequest
import app.cydenex.data.repository.model.request.OrderRequest
import app.cydenex.data.repository.model.request.PromoOrderRequest
import app.cydenex.data.repository.model.response.BraintreeToken
import app.cydenex.data.repository.model.response.ExchangedRate
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.model.response.PaymentProfileRequest
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.PaymentApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.CommerceApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * PaymentApi over the commerce backend. Orders are stamped with the project and application
 * fixed at construction.
 */
class CommerceApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val projectId: Int,
    private val applicationId: Int
) : PaymentApi {

    private val commerceApi: CommerceApi = retrofitAdapter.create(CommerceApi::class.java)

    /**
     * The project id is appended from the instance; the storefront, country and currency come from
     * the caller.
     */
    override suspend fun getBraintreeToken(userId: Long, storefrontId: Int, countryCode: String, currencyCode: String): BraintreeToken =
        commerceApi.getBraintreeToken(userId, storefrontId, countryCode, currencyCode, projectId).requireData()

    override suspend fun getExchangedRate(countryCode: String): List<ExchangedRate> =
        commerceApi.getExchangedRate(countryCode).requireData()

    /**
     * copy makes a new request with both ids replaced, whatever the caller set, and leaves the
     * caller's request unchanged.
     */
    override suspend fun postOrder(orderRequest: OrderRequest): OrderResponse =
        commerceApi.postOrder(orderRequest.copy(projectId = projectId, applicationId = applicationId)).requireData()

    override suspend fun postPromoOrder(orderRequest: PromoOrderRequest): OrderResponse =
        commerceApi.postPromoOrder(orderRequest.copy(projectId = projectId, applicationId = applicationId)).requireData()

    /**
     * Stamped with the same ids as the other orders.
     */
    override suspend fun postGoogleIapOrder(googleIapOrderRequest: GoogleIapOrderRequest): OrderResponse =
        commerceApi.postGoogleIapOrder(
            googleIapOrderRequest.copy(projectId = projectId, applicationId = applicationId)
        ).requireData()

    /**
     * Unlike the orders, this request is sent without the project and application ids being set.
     */
    override suspend fun restoreGooglePurchases(googlePurchasesRestoreRequest: GooglePurchasesRestoreRequest): List<Any> =
        commerceApi.restoreGooglePurchases(googlePurchasesRestoreRequest).requireData()

    /**
     * Returns the Boolean held in the reply's data.
     */
    override suspend fun deletePaymentProfile(userId: Long): Boolean =
        commerceApi.deletePaymentProfile(userId).requireData()

    override suspend fun getUserPaymentProfile(userId: Long): List<MatchedCountry> =
        commerceApi.getUserPaymentProfile(userId).requireData()

    override suspend fun addUserPaymentProfile(paymentProfileRequest: PaymentProfileRequest): MatchedCountry =
        commerceApi.addUserPaymentProfile(paymentProfileRequest).requireData()
}
