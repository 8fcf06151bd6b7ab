/*
 * Answers billing queries through Google Play Billing, and every public request first passes
 * through connected(), which starts the shared BillingClient connection only when it is not ready.
 * Price lookups go through requestGooglePlayPrice, which asks for one SKU of a given type and
 * throws InternalError on a non-OK code or an empty list. Its first result becomes either a
 * SkuInfo for a subscription, with localized trial text and a parsed period, or a
 * GooglePriceResult for a one-off purchase. Purchase history becomes GooglePurchase records, each
 * stamped with a formatted date and the configured Cydenex id.
 */
package app.billing.sku

import android.content.Context
import app.cydenex.data.repository.purchase.GooglePurchase
import app.repository.billing.GoogleIapRepository
import app.cydenex.data.repository.purchase.GooglePriceResult
import app.configuration.repository.ConfigurationRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import com.audiencemedia.app2257.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleIapRepositoryImpl(
    private val context: Context,
    private val billingClient: BillingClient,
    private val configurationRepository: ConfigurationRepository
) : GoogleIapRepository {

    /**
     * The app-wide client is connected before each use when it is not ready; the request then meets
     * whatever Play answered to the connection.
     */
    private suspend fun connected(): BillingClient {
        if (!billingClient.isReady) suspendCoroutine<Unit> { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                // Resuming a continuation twice throws IllegalStateException, so any later setup
                // callback on this listener must be ignored.
                private var finished = false

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (!finished) continuation.resume(Unit)
                    finished = true
                }

                // A disconnect never resumes the caller, which stays suspended until a setup
                // result arrives.
                override fun onBillingServiceDisconnected() = Unit
            })
        }
        return billingClient
    }

    @Throws(CalnovoErrorType.InternalError::class)
    private suspend fun requestGooglePlayPrice(sku: String, skuType: String): List<SkuDetails> {
        // Each price query asks for exactly one SKU, so the first returned detail is the one
        // requested.
        val skuList: MutableList<String> = mutableListOf()
        skuList.add(sku)
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList)
            setType(skuType)
        }

        val skuDetailsResult = connected().querySkuDetails(params.build())

        val responseCode = skuDetailsResult.billingResult.responseCode
        if (responseCode != BillingResponseCode.OK) {
            throw CalnovoErrorType.InternalError("GIAP error response code : $responseCode")
        }

        // An OK code with a null or empty list still counts as a failure, so callers never receive
        // an empty list from here.
        if (skuDetailsResult.skuDetailsList.isNullOrEmpty())
            throw CalnovoErrorType.InternalError("GIAP error: Empty sku price")

        // The check above means this fallback is never used; it only turns the nullable list into
        // a non-null type.
        return skuDetailsResult.skuDetailsList ?: emptyList()
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun requestGoogleSubscriptionPrice(sku: String): SkuInfo {
        val skuDetails = requestGooglePlayPrice(sku, SkuType.SUBS).firstOrNull()
        skuDetails?.let {
            return handleSkuInfo(it)
        } ?: throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun requestSinglePurchaseGooglePlayPrice(sku: String): GooglePriceResult {
        val skuDetails = requestGooglePlayPrice(sku, SkuType.INAPP).firstOrNull()
        skuDetails?.let {
            return getSinglePurchaseSkuPrice(it)
        } ?: throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun requestPurchasesList(productType: String): List<GooglePurchase> {
        // The history query runs against the product type passed in, for example SkuType.SUBS or
        // SkuType.INAPP.
        val purchasesResult = connected().queryPurchaseHistory(productType)
        // A null record list throws, while an empty one returns an empty result; each record uses
        // its first SKU, and skus.first() throws NoSuchElementException if a record has none.
        return purchasesResult.purchaseHistoryRecordList?.map {
            GooglePurchase(
                it.skus.first(),
                it.purchaseToken,
                formatDate(Date(it.purchaseTime), GoogleIapConstants.DATE_FORMAT_RESTORE_PURCHASES),
                configurationRepository.getCydenexId()
            )
        } ?: throw CalnovoErrorType.InternalError("Google purchase history result list is empty")
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun requestSkuDetails(sku: String, skuType: String) =
        requestGooglePlayPrice(sku, skuType).firstOrNull() ?: throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")

    /**
     * Divides micros by 1,000,000 as a Float before widening the result to a Double.
     */
    private fun getSinglePurchaseSkuPrice(skuDetails: SkuDetails): GooglePriceResult = GooglePriceResult(
        priceFormatted = skuDetails.price,
        rawPrice = ((skuDetails.priceAmountMicros).toFloat() / 1000000).toDouble(),
        currencyCode = skuDetails.priceCurrencyCode
    )

    private fun handleSkuInfo(skuDetails: SkuDetails): SkuInfo {
        val freeTrialParsed = parseFreeTrialPeriod(skuDetails.freeTrialPeriod)
        val subscriptionPeriodParsed = parseSubscriptionPeriod(skuDetails.subscriptionPeriod)
        return SkuInfo(
            sku = skuDetails.sku,
            title = skuDetails.title,
            price = (skuDetails.priceAmountMicros * GoogleIapConstants.MICROS),
            currencyCode = skuDetails.priceCurrencyCode,
            freeTrialPeriod = freeTrialParsed,
            subscriptionAmountPeriod = subscriptionPeriodParsed.first ?: GoogleIapConstants.SPACE,
            subscriptionTimePeriod = subscriptionPeriodParsed.second ?: GoogleIapConstants.SPACE
        )
    }

    private fun parseFreeTrialPeriod(freeTrialPeriod: String): String {
        // For "P1W2D", removing the prefix gives "1W2D", splitting and filtering give ["1W",
        // "2D"], and an empty trial string produces no parts and an empty result.
        val freeTrialValues = freeTrialPeriod.removePrefix(GoogleIapConstants.FREE_TRIAL_PREFIX)
            .split(GoogleIapConstants.FREE_TRIAL_REGEX_SEPARATOR.toRegex()).filterNot { it.isEmpty() }
        val stringBuilder = StringBuilder()

        fun formatFreeTimeText(subscriptionTime: String) =
            stringBuilder.apply {
                // In "1W" the value is every character but the last (1) and the unit is the last
                // one ("W"); a non-numeric value makes toInt throw NumberFormatException.
                val value = subscriptionTime.substring(startIndex = 0, endIndex = subscriptionTime.length - 1).toInt()
                val unit = subscriptionTime.substring(startIndex = subscriptionTime.length - 1)
                when (unit) {
                    GoogleIapConstants.FREE_TRIAL_DAY -> append("$value ${context.resources.getQuantityString(R.plurals.days, value)}")
                    GoogleIapConstants.FREE_TRIAL_WEEK -> append("$value ${context.resources.getQuantityString(R.plurals.weeks, value)}")
                    GoogleIapConstants.FREE_TRIAL_MONTH -> append("$value ${context.resources.getQuantityString(R.plurals.months, value)}")
                    GoogleIapConstants.FREE_TRIAL_YEAR -> append("$value ${context.resources.getQuantityString(R.plurals.years, value)}")
                }
                // A space follows every part, including an unknown unit, so a non-empty result
                // always ends with a space.
                append(GoogleIapConstants.SPACE)
            }
        freeTrialValues.forEach { formatFreeTimeText(it) }
        return stringBuilder.toString()
    }

    private fun parseSubscriptionPeriod(subscriptionPeriod: String): Pair<String?, String?> {
        // The pattern is anchored at "^P", with optional year, week and month groups in that
        // order.
        val r: java.util.regex.Pattern = java.util.regex.Pattern.compile(GoogleIapConstants.SUBSCRIPTION_PERIOD_REGEX_FORMAT)
        val m = r.matcher(subscriptionPeriod)
        // Because of the anchor, find can match at most once, at the start of the string.
        while (m.find()) {
            when {
                // Year wins over week and week over month, so "P1Y" gives ("1", Year) and "P1M"
                // gives ("1", Month); "P7D" matches only "P" with every group null and falls
                // through.
                m.group(1) != null -> return Pair(m.group(2), PeriodUnit.Year.toString())
                m.group(3) != null -> return Pair(m.group(4), PeriodUnit.Week.toString())
                m.group(5) != null -> return Pair(m.group(6), PeriodUnit.Month.toString())
            }
        }
        return Pair(null, null)
    }

    private fun formatDate(date: Date, dateFormat: String): String {
        // Each call builds a new formatter that uses the device's default locale.
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        return sdf.format(date)
    }
}
