/*
 * Adds campaign handling to CompactIssueListPresenter. Every constructor argument is passed
 * unchanged to the parent. The only change in behaviour is that issue-detail navigation carries
 * the inherited campaignCode. setCampaignCode must be called before a detail opens for the code to
 * be sent, otherwise whatever value the parent holds is used.
 */
package app.issue.presenter

import android.app.Application
import app.interactor.IssueListInteractor2
import app.issue.toc.IssueListView
import app.navigation.Navigator
import app.subscription.IssueView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import rx.Scheduler

class IssueListPresenter(
        issueListContract: IssueListView,
        baseIssueListInteractor: IssueListInteractor2<*>,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler,
        application: Application,
        navigator: Navigator,
        newsstandsConverter: NewsstandsConverter,
        connectivityServiceConnection: ConnectivityServiceConnection
) : CompactIssueListPresenter(issueListContract, baseIssueListInteractor, observeOnScheduler,
        subscribeOnScheduler, application, navigator, newsstandsConverter, connectivityServiceConnection) {

    /**
     * Replaces the parent's detail navigation with the campaign variant, passing the current
     * campaignCode read at click time.
     */
    override fun navigateToIssueDetail(view: Any, issueView: IssueView, sourceScreen: String) {
        navigator.navigateToIssueDetailWithinCampaign(view, issueView, campaignCode, sourceScreen)
    }

    /**
     * Writes the parent's field, so the value applies to every later navigateToIssueDetail call
     * until it is set again.
     */
    fun setCampaignCode(campaignCode: String) {
        this.campaignCode = campaignCode
    }

}
