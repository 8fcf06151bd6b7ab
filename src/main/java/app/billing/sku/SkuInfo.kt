/*
 * Holds one store product's id, title, numeric price, currency code, and trial and subscription
 * period text as plain values.
 */
package app.billing.sku

data class SkuInfo(
    val sku : String,
    val title : String,
    val price : Double,
    val currencyCode : String,
    val freeTrialPeriod : String,
    val subscriptionAmountPeriod : String,
    val subscriptionTimePeriod : String) {
}
