/*
 * Drives the storefront screen. It loads storefront lists through the interactor, shows and hides
 * loading on the view, and routes failures to either the network-error or the unexpected-error
 * callback. Clicks on banners, issues, recommendations, stories and "view all" headers become
 * navigator calls, and some clicks first send a tracking event. Background work goes through
 * runTask with the injected dispatchers, and onLoadingCancelled cancels those tasks. Retry and
 * swipe-to-refresh both rerun loadStorefront, so each refresh shows loading again.
 */
package app.storefront.presenter

import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.errors.isNetworkError
import app.interactor.RecommendationsInteractor
import app.interactor.CalnovoSdkInteractor as SdkInteractor
import app.interactor.StorefrontInteractor
import app.model.BannerItem
import app.model.CampaignBannerItem
import app.model.CategoryBannerItem
import app.model.DeepLinkBannerItem
import app.model.FreeTrialBannerItem
import app.model.IssueListBannerItem
import app.model.NoActionBannerItem
import app.model.StorefrontItem
import app.model.StoryEntity
import app.model.SubscriptionBannerItem
import app.model.ExternalUrlBannerItem
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.subscription.IssueView
import storefront.presentation.StorefrontPresenter as StorefrontPresenterContract
import storefront.presentation.StorefrontView

class StorefrontPresenter(
    private val storefrontInteractor: StorefrontInteractor,
    private var view: StorefrontView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: SdkInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), StorefrontPresenterContract {

    private fun onStorefrontLoaded(storefrontLists: List<StorefrontItem>) {
        this.view.hideLoading()
        this.view.loadStorefrontLists(storefrontLists)
    }

    /**
     * hideLoading runs before either error callback, so the indicator is taken down on every
     * failure; isNetworkError separates connectivity failures from every other throwable.
     */
    private fun onStorefrontRequestError(th: Throwable) {
        this.view.hideLoading()
        if (th.isNetworkError()) {
            this.view.onNetworkError()
        } else {
            this.view.onUnexpectedError()
        }
    }

    /**
     * Only chooses which story error the view gets, passing the story back; onClickStoryItem hides
     * the loading indicator before calling this.
     */
    private fun onStoryRequested(storyEntity: StoryEntity, th: Throwable) {
        if (th.isNetworkError()) {
            this.view.onGetStoryNetworkError(storyEntity)
        } else {
            this.view.onGetStoryUnexpectedError(storyEntity)
        }
    }

    /**
     * No onSuccess or onError is passed, so the tracking outcome never reaches the view.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int) {
        runTask({ recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId) }, dispatchers = coroutineDispatchers)
    }

    override fun loadStorefront() {
        // Loading is shown before the task starts, so it covers the whole getStorefront call until
        // one of the two handlers hides it.
        this.view.showLoading()
        runTask(
            block = { storefrontInteractor.getStorefront() },
            onSuccess = { storefrontLists: List<StorefrontItem> -> onStorefrontLoaded(storefrontLists) },
            onError = { th: Throwable -> onStorefrontRequestError(th) },
            dispatchers = coroutineDispatchers
        )
    }

    override fun onClickBannerItem(bannerItem: BannerItem) {
        val navigator: Navigator
        val title: String
        val actionId: String
        when (bannerItem) {
            is CategoryBannerItem -> {
                navigator = this.navigator
                actionId = bannerItem.actionId
                // actionId must hold a decimal integer here because toInt throws on any other
                // text.
                navigator.navigateToCategoryIssueList(actionId.toInt(), bannerItem.title)
            }

            is IssueListBannerItem -> {
                navigator = this.navigator
                actionId = bannerItem.actionId
                title = bannerItem.title
                // Passes 0 as the list view type, the same value onViewAllClicked uses for a plain
                // issue list.
                navigator.navigateToIssueList(actionId, title, bannerItem.type, 0)
            }

            is CampaignBannerItem -> {
                navigator = this.navigator
                actionId = bannerItem.actionId
                title = bannerItem.title
                navigator.navigateToCampaignList(actionId, title, bannerItem.campaignCode)
            }

            is ExternalUrlBannerItem -> {
                this.navigator.navigateToUrl(bannerItem.openExternalUrl)
            }

            is NoActionBannerItem -> Unit
            is FreeTrialBannerItem -> {
                // A null targetKey becomes -1, so a free-trial banner without a key calls
                // navigateToFreeTrialDisclaimerPage(-1); a non-numeric key makes toLong throw.
                this.navigator.navigateToFreeTrialDisclaimerPage(bannerItem.targetKey?.toLong()
                    ?: -1)
            }

            is SubscriptionBannerItem -> {
                // Same fallback as the free-trial case, but the key is parsed with toInt: a null
                // key passes -1 to the subscription dialog.
                this.navigator.navigateToHomeAndOpenSubscriptionDialog(bannerItem.targetKey?.toInt()
                    ?: -1)
            }

            is DeepLinkBannerItem -> {
                this.navigator.navigateToDeepLinkActivity(bannerItem.targetKey)
            }
        }
    }

    override fun onClickIssueItem(issueEntity: Any, issueView: IssueView, sourceScreen: String) {
        navigator.navigateToIssueDetail(issueEntity, issueView, sourceScreen)
    }

    override fun onClickRecommendationItem(issueEntity: Any, issueView: IssueView, sourceScreen: String) {
        // The scenario id is fixed for every recommendation click, and tracking is started before
        // navigation without waiting for it.
        trackRecClickEventYusp("A_MAIN_RECO", issueView.publicationId)
        navigator.navigateToIssueDetail(issueEntity, issueView, sourceScreen)
    }

    fun onClickRetryButton() {
        loadStorefront()
    }

    override fun onClickStoryItem(storyEntity: StoryEntity) {
        // The loading cannot be cancelled while openFeaturedArticle runs, and both outcomes hide
        // it before anything else.
        this.view.showLoading(cancelable = false)
        runTask(
            block = { calnovoSdkInteractor.openFeaturedArticle(storyEntity.issueId, storyEntity.id) },
            onSuccess = { this.view.hideLoading() },
            onError = { th ->
                this.view.hideLoading()
                onStoryRequested(storyEntity, th)
            },
            dispatchers = coroutineDispatchers
        )}

    override fun onLoadingCancelled() {
        cancelTasks()
    }

    override fun onSwipedToRefresh() {
        loadStorefront()
    }

    override fun onViewAllClicked(listCode: String, listTitle: String, listType: String, listViewType: Int) {
        val navigator: Navigator
        // Tracking parameters are keyed by string resource ids, one for the list code and one for
        // the list type.
        val params = SparseArray<String>().apply {
            put(com.calnovo.sdk.R.string.an_param_list_id, listCode)
            put(com.audiencemedia.app2257.R.string.an_param_list_type, listType)
        }
        storefrontInteractor.trackOnViewAllClicked(com.audiencemedia.app2257.R.string.an_click_list_view_all, params)

        // Other list view types open nothing
        when (listViewType) {
            // Types 0 and 2 both open the issue list and pass the view type through unchanged.
            0 -> {
                this.navigator.navigateToIssueList(listCode, listTitle, listType, listViewType)
            }
            3 -> {
                // Type 3 opens recommendations using only the title and type; listCode and
                // listType are dropped.
                this.navigator.navigateToRecommendationsIssueList(listTitle, listViewType)
            }
            2 -> {
                this.navigator.navigateToIssueList(listCode, listTitle, listType, listViewType)
            }
            1 -> {
                navigator= this.navigator
                // Type 1 depends on configuration: with the explore tab enabled it switches home
                // to that tab, otherwise it opens the featured articles list.
                if(configurationRepository.isExploreTabEnabled()){
                    this.navigator.navigateToHomeAndSelectExploreTab()
                } else {
                    navigator.navigateToFeaturedArticlesList()
                }
            }
        }
    }
}
