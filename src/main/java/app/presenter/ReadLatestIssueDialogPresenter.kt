/*
 * Presents the read-latest-issue dialog, which either navigates home or opens the reader on the
 * latest issue as a cancellable coroutine task. Loading is shown before the task and hidden on
 * either outcome, and success also hides the dialog. Failures are sorted into forbidden download,
 * network and unexpected errors, each shown through its own view method.
 */
package app.presenter

import app.coroutines.CoroutineDispatchers
import app.errors.isForbiddenDownloadError
import app.errors.isNetworkError
import app.interactor.CalnovoSdkInteractor
import app.navigation.Navigator
import app.subscription.IssueDetailView
import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogView

class ReadLatestIssueDialogPresenter(
    private val view: ReadLatestIssueDialogView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter(), LatestIssueContract {

    /**
     * Network means Retrofit connection or timeout failures or the domain NetworkError type;
     * anything else is unexpected.
     */
    private fun handleReaderException(throwable: Throwable) {
        if (throwable.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    override fun navigateToBackHome() {
        navigator.navigateToHome()
    }

    override fun navigateToReadLatestIssue(issueDetailView: IssueDetailView) {
        view.showLoading()

        runTask(
            block = {
                calnovoSdkInteractor.openReader(
                    issueDetailView.latestIssueId,
                    0
                )
            },
            onStart = null,
            onSuccess = {
                view.hideLoading()
                view.hide()
            },
            onError = { throwable ->
                view.hideLoading()
                when {
                    // This check runs first, so a forbidden download gets its own message with
                    // publication and issue ids.
                    throwable.isForbiddenDownloadError() -> view.showForbiddenDownloadError(
                        issueDetailView.publicationId,
                        issueDetailView.latestIssueId
                    )
                    else -> handleReaderException(throwable)
                }
            },
            dispatchers = coroutineDispatchers
        )
    }
}
