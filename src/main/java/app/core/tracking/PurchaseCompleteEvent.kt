package app.core.tracking

import app.core.model.CoreBase

/**
 * A completed purchase as a tracked target: the product bought, its currency, the revenue and the
 * number of units.
 */
data class PurchaseCompleteEvent(
    val id: Int,
    val name: String?,
    val orderCurrency: String,
    val revenue: Double,
    val units: Int
) : CoreBase()
