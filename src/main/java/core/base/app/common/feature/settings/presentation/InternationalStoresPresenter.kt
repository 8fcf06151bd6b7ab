/*
 * Drives the store list screen. loadNewsstands fetches the stores and the current store's id in
 * one background task and passes both to the view, and a swipe refresh reruns that load.
 * changeCydenex switches the store and reports it, and onClickExplore leaves for the home screen's
 * explore tab.
 */
package core.base.app.common.feature.settings.presentation

import app.coroutines.CoroutineDispatchers
import app.errors.isNetworkError
import app.interactor.InternationalStoresContract
import app.navigation.Navigator
import app.presenter.BasePresenter
import core.app.base.common.domain.model.Newsstand

/**
 * Lists the stores (cydenexes) the user may switch to, with the one in use marked.
 */
class InternationalStoresPresenter(
    private val view: InternationalStoresView,
    private val interactor: InternationalStoresContract,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun loadNewsstands() {
        view.showLoading(true)
        // Both reads share one task, so the view gets the list and the id to mark in a single
        // call.
        runTask(
            { Pair(interactor.getNewsstands(), interactor.getCurrentCydenex().id) },
            onSuccess = { (newsstands, currentCydenexId) ->
                view.hideLoading()
                view.loadNewsstands(newsstands, currentCydenexId)
            },
            onError = {
                view.hideLoading()
                if (isNetworkError(it)) view.onNetworkError() else view.onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    fun onSwipedToRefresh() = loadNewsstands()

    fun changeCydenex(cydenex: Newsstand) {
        // This shows no loading indicator, and every failure, network ones included, is reported
        // as unexpected.
        runTask(
            { interactor.changeCydenex(cydenex) },
            onSuccess = { view.showCydenexChangedMessage() },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    fun onClickExplore() {
        navigator.navigateToHomeAndSelectExploreTab()
    }
}
