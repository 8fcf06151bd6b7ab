package app.interactor

import android.util.SparseArray
import app.model.StorefrontItem

/**
 * The storefront rows of the current store, and the tracking of its "view all" taps.
 */
interface StorefrontInteractor {
    suspend fun getStorefront(): List<StorefrontItem>
    fun trackOnViewAllClicked(eventId: Int, params: SparseArray<String>)
}
