/*
 * Callbacks the store list presenter uses to show loading, the stores with the current one marked,
 * errors and a completed switch.
 */
package core.base.app.common.feature.settings.presentation

import core.app.base.common.domain.model.Newsstand

interface InternationalStoresView {
    fun showLoading(visible: Boolean)
    fun hideLoading()
    fun loadNewsstands(newsstands: List<Newsstand>, currentCydenexId: Int)
    fun onNetworkError()
    fun onUnexpectedError()
    fun showCydenexChangedMessage()
}
