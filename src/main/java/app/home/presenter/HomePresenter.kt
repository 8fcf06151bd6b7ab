/*
 * Drives the home screen by answering login and configuration queries, reloading tabs when
 * connectivity returns, and routing taps on featured articles, issues and deep links to the view
 * or navigator. registerServices binds the refresh service and adds this presenter as a network
 * listener, and unregisterServices undoes both. Background checks go through runTask with the
 * injected dispatchers, with blocking progress shown beforehand and hidden in both the success and
 * error callbacks. A logged-in user gets the reader only when the issue is in the local library
 * and an entitlement check passes; otherwise the flow falls back to the storefront issue detail.
 */
package app.home.presenter

import android.app.Application
import android.content.Context
import android.content.Intent
import app.coroutines.CoroutineDispatchers
import app.interactor.HomeInteractor
import app.interactor.IssuesDataSource
import app.interactor.CalnovoSdkInteractor
import entitlement.CydenexInteractor
import entitlement.validation.ValidationInteractor
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.prefs.UserPreferences
import app.subscription.IssueView
import app.subscription.SubscriptionType
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomePresenterContract
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import app.configuration.repository.ConfigurationRepository
import entitlement.mapper.IssueDetailMapper

class HomePresenter(
        private val contractView: HomeView,
        private val homeInteractor: HomeInteractor,
        private val connectivityServiceConnection: ConnectivityServiceConnection,
        private val calnovoSdkInteractor: CalnovoSdkInteractor,
        private val validationInteractor: ValidationInteractor,
        private val userManagerRepository: UserPreferences,
        private val fetchIssuesInteractor : IssuesDataSource,
        private val cydenexInteractor : CydenexInteractor,
        private val configurationRepository: ConfigurationRepository,
        private val issueMapper: IssueDetailMapper,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val navigator: Navigator,
        private val application: Application
) : BasePresenter(), HomePresenterContract {

    override fun isUserLogged(): Boolean = homeInteractor.isUserLogged()

    override fun isLatestNewsIncluded(): Boolean = configurationRepository.isLatestNewsIncluded()

    override fun onConnectionAvailable() {
        // Regaining a connection reloads every tab, while losing one does nothing.
        contractView!!.reloadAllTabs()
    }

    override fun onConnectionLost() {

    }

    override fun registerServices() {
        // BIND_AUTO_CREATE creates the service if it is not running, so this binding alone keeps
        // it alive until unbindService.
        application.bindService(Intent(application, HomeRefreshService::class.java), connectivityServiceConnection, Context.BIND_AUTO_CREATE)
        connectivityServiceConnection.addNetworkListener(this)
    }

    override fun unregisterServices() {
        // Unbinding only while bound avoids calling unbindService on an unbound connection, which
        // Android rejects; clearing the flag makes a second call skip the unbind.
        if (connectivityServiceConnection!!.bound) {
            application.unbindService(connectivityServiceConnection)
            connectivityServiceConnection.bound = false
        }

        // The listener is removed even when the service was never bound.
        connectivityServiceConnection.removeNetworkListener(this)
    }

    override fun registerSessionStart() {
        homeInteractor!!.registerSessionStart()
    }


    override fun openFeaturedArticle(issueId: Int, articleId: Int) {
        contractView!!.showBlockingProgress()
        // Both callbacks hide the progress shown above, so it clears however the open ends, and
        // only a failure adds the error message.
        runTask({
            calnovoSdkInteractor.openFeaturedArticle(issueId, articleId)
        }, onSuccess = {
            contractView.hideBlockingProgress()
        }, onError = {
            contractView.hideBlockingProgress()
            contractView.showUnexpectedError()
        }, dispatchers = coroutineDispatchers)
    }

    override fun openIssueDetail(featuredArticleInformation: FeaturedArticleInformation, sourceScreen: String) {
            // The issue is described through an IssueView built from the featured article's
            // fields, so the navigator's first argument is passed as null.
            val issueView = IssueView(featuredArticleInformation.issueId, featuredArticleInformation.publicationId, featuredArticleInformation.issueName, featuredArticleInformation.coverImage, featuredArticleInformation.publicationName)
            navigator.navigateToIssueDetail(null, issueView = issueView, sourceScreen = sourceScreen)
    }

    override fun openMagazineProfileOrReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId : Int?, sourceScreen: String?) {
        contractView!!.showBlockingProgress()

        if(userManagerRepository!!.isUserLogged){
            // The reader opens only for an issue already in the library that the user can access
            runTask({
                // Because && short-circuits, the entitlement lookup runs only for issues already
                // found in the local library.
                isIssueAlreadyInLibrary(issueId) && hasAccessToMagazine(publicationId, issueId)
            }, onSuccess = {
                contractView.hideBlockingProgress()
                if (it) { openReader(publicationId, issueId, pageIndex, articleId)
                } else {
                    // With no source screen, a failed check just hides progress and navigates
                    // nowhere.
                    if(sourceScreen!=null) {
                        openMagazineProfile(publicationId, issueId, sourceScreen)
                    }
                }
            }, onError = {
                contractView.hideBlockingProgress()
                contractView.showUnexpectedError()
            }, dispatchers = coroutineDispatchers)
        }else{
            contractView.hideBlockingProgress()
            // Guests skip both checks and go straight to the issue detail, again only when a
            // source screen is given.
            if(sourceScreen!=null){
                openMagazineProfile(publicationId, issueId, sourceScreen)
            }

        }
    }

    private fun openMagazineProfile(publicationId: Int, issueId: Int, sourceScreen: String) {
        // The storefront tab is selected before the issue detail is pushed.
        contractView.openStorefront()
        navigator.navigateToIssueDetail(issueId, publicationId, sourceScreen)
    }

    private fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?) {
        // The library tab is selected before the reader opens, and a null page index or article id
        // is passed on unchanged.
        contractView.openLibrary()
        contractView.openReader(issueId, publicationId, pageIndex, articleId)
    }

    /**
     * Issue and publication details are fetched and mapped before anything else, so that lookup
     * runs even when a single-issue purchase would grant access on its own; the subscription check
     * runs only if single-issue access is false.
     */
    suspend internal fun hasAccessToMagazine(publicationId: Int, issueId: Int): Boolean {
        val response = cydenexInteractor.getIssueAndPublicationDetails(publicationId,issueId,null)
        val issuesWithContentPrice = issueMapper!!.mapToIssueDetailView(response.first,response.second)
        // Any missing link from default subscription to product type gives UNKNOWN, which is still
        // passed to the subscription check.
        var type = issuesWithContentPrice.defaultSubscriptionView?.product?.type?:SubscriptionType.UNKNOWN
        return if (validationInteractor!!.hasAccessToSingleIssue(issueId)) {
            true
        } else {
            validationInteractor.hasAccessToSubscription(type, publicationId,issueId)
        }
    }

    suspend internal fun isIssueAlreadyInLibrary(issueId: Int): Boolean {
        // Only locally stored issues are searched, so an empty library always gives false.
        return fetchIssuesInteractor.fetchLocalIssues().issues.any { it.issueId == issueId }
    }

    fun openDeepLink(deepLinkUrl: String) {
        // The deep link URL is handed to the navigator as it is, without parsing.
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
    }

}
