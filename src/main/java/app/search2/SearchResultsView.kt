/*
 * Generic view contract a search presenter drives: results, end of loading, two error kinds, and
 * hiding the empty view.
 */
package app.search2

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SearchResultsView<T> : BaseView {

    fun showSearchResults(items: List<T>)

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    fun hideEmptyView()
}
