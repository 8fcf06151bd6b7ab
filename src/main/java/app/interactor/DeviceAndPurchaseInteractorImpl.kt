package app.interactor

import app.cydenex.data.repository.model.request.GooglePurchasesRestoreRequest
import app.prefs.UserPreferences
import app.remote.PaymentApi
import app.remote.UserAccountApi
import app.repository.billing.GoogleIapRepository
import com.android.billingclient.api.BillingClient

/**
 * Restores Google Play purchases: the Play account's purchase history (in-app items and subscriptions) goes to the
 * commerce service, which grants them again to the account and answers the products restored. The device id of an
 * account is the app user its external account is linked to, else the signed-in user.
 */
class DeviceAndPurchaseInteractorImpl(
    private val userAccountApi: UserAccountApi,
    private val googleIapRepository: GoogleIapRepository,
    private val userPreferences: UserPreferences,
    private val paymentApi: PaymentApi
) : DeviceAndPurchaseInteractor {

    override suspend fun getDeviceId(accountId: String): Long =
        userAccountApi.getZenithAccountId(accountId).firstOrNull()?.userId ?: userPreferences.userId

    override suspend fun restorePurchases(deviceId: Long): List<Any> {
        val purchases = googleIapRepository.requestPurchasesList(BillingClient.SkuType.INAPP) +
            googleIapRepository.requestPurchasesList(BillingClient.SkuType.SUBS)
        return paymentApi.restoreGooglePurchases(
            GooglePurchasesRestoreRequest(
                userId = deviceId,
                storefrontId = userPreferences.getCydenexId(),
                purchaseTokens = purchases.map { it.purchaseToken },
                skus = purchases.map { it.productId }
            )
        )
    }
}
