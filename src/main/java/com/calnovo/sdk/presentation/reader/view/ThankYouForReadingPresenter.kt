/*
 * loadContent keeps the issue and fetches its story count through CoroutineLauncher before showing
 * the thank-you page. onActionClicked later uses the kept issue, so it does nothing until
 * loadContent has run.
 */
package com.calnovo.sdk.presentation.reader.view

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * Shows the issue read and runs the host app's thank-you action for it once, then its success
 * message.
 */
class ThankYouForReadingPresenter(
    private val view: ThankYouForReadingContract.View,
    private val interactor: ThankYouForReadingInteractor,
    private val calnovoProPreferences: CalnovoProPreferences,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : ThankYouForReadingContract.ViewActions {

    /**
     * This is set by loadContent before the count is fetched, so the action works even while the
     * count is still loading.
     */
    private var issueInformation: IssueInformation? = null

    override fun loadContent(issueInformation: IssueInformation) {
        this.issueInformation = issueInformation
        // Only success is handled here. A null issue name is shown as empty text.
        CoroutineLauncher.launch(
            block = { interactor.getIssueStoriesCount(issueInformation.issueId) },
            onSuccess = { count ->
                view.showThankYou(issueInformation.issueName.orEmpty(), count,
                    calnovoProPreferences.thankYouForReadingButtonTextRes)
            },
            dispatchers = calnovoCoroutineDispatchers
        )
    }

    override fun onActionClicked() {
        val information = issueInformation ?: return
        // When no action is configured, there is no call and no success message.
        calnovoProPreferences.thankYouForReadingButtonAction?.let { action ->
            action(CalnovoProPreferences.IssueViewIdentifier(information.publicationId, information.issueId))
            view.showActionDone(calnovoProPreferences.thankYouForReadingSuccessTextRes)
        }
    }
}
