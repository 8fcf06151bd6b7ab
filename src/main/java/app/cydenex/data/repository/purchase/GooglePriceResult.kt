package app.cydenex.data.repository.purchase

/**
 * A single-purchase price from Google Play: the store's formatted price, the raw amount in units
 * and its currency.
 */
data class GooglePriceResult(
    val priceFormatted: String,
    val rawPrice: Double,
    val currencyCode: String
)
