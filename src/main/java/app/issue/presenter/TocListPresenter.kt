/*
 * Connects the TOC screen to its interactors: it loads an issue's table of contents, opens a
 * single story through the SDK interactor, and forwards click and screen tracking. Each request
 * goes through runTask with the injected dispatchers. A loader is shown before each request and
 * hidden in both the success and error callbacks, before the result or error reaches the view.
 * Errors end in the view's forbidden-download, network or unexpected-error callbacks, so the view
 * never receives a raw exception.
 */
package app.issue.presenter

import app.coroutines.CoroutineDispatchers
import app.errors.handleRetrofitException
import app.errors.isNetworkError
import app.interactor.TocListInteractor
import app.interactor.CalnovoSdkInteractor
import app.issue.toc.TocPresenter
import app.issue.toc.TocView
import app.presenter.BasePresenter
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed

/**
 * Provides methods related to TOC screen
 */
class TocListPresenter(
    private val view: TocView,
    private val tocListInteractor: TocListInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), TocPresenter {

    /**
     * On success, the list is shown before the loader is hidden. On error, the loader is hidden
     * first and handleError then picks the error callback.
     */
    override fun getIssueTocInformationList(issueId: Int) {
        view.showLoading()
        runTask(
            block = { tocListInteractor.getIssueTocInformationList(issueId) },
            onSuccess = { tocListData ->
                view.showTocList(tocListData)
                view.hideLoading()
            },
            onError = { exception ->
                view.hideLoading()
                handleError(exception)
            },
            dispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Uses the progress loader rather than the list loader. Only issueId and articleId reach the
     * SDK call; the other values feed the error dialog and tracking.
     */
    override fun openStory(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    ) {
        view.showProgressLoading()
        runTask(
            block = { calnovoSdkInteractor.openStoryById(issueId, articleId, 0) },
            onSuccess = {
                view.hideProgressLoading()
            },
            onError = {
                view.hideProgressLoading()
                when (it) {
                    is MobileDataDownloadNotAllowed -> {
                        // The download error takes publicationId then issueId, the opposite of the
                        // order used in the SDK call above.
                        view.showForbiddenDownloadError(publicationId, issueId)
                    }
                    is RetrofitException -> {
                        // A connection failure or a timeout is a network failure.
                        if (it.isNetworkError()) {
                            view.onNetworkError()
                        } else {
                            view.onUnexpectedError()
                        }
                    }
                    else -> view.onUnexpectedError()
                }
            },
            dispatchers = calnovoCoroutineDispatchers
        )
        // Called after runTask is started and outside its callbacks, so the click is tracked
        // whether or not the story opens.
        tocListInteractor.trackClick(
            publicationId = publicationId,
            issueId = issueId,
            articleId = articleId,
            listName = listName,
            position = position,
            sourceScreen = sourceScreen
        )
    }

    override fun trackScreen(publicationId: Int, issueId: Int) {
        tocListInteractor.trackScreen(publicationId = publicationId, issueId = issueId)
    }

    /**
     * Any RetrofitException goes to handleRetrofitException with three callbacks. The first two
     * end in onUnexpectedError and the third in onNetworkError. Every other throwable is treated
     * as unexpected.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is RetrofitException) {
            handleRetrofitException(
                throwable,
                { _, _ -> view.onUnexpectedError() },
                { view.onUnexpectedError() },
                { view.onNetworkError() }
            )
        } else {
            view.onUnexpectedError()
        }
    }
}
