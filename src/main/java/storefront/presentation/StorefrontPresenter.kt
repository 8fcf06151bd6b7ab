/*
 * Declares the storefront presenter's contract on top of CancellableTasks: load, refresh and
 * cancel-loading entry points, plus handlers for taps on banners, recommendations, issues, stories
 * and view-all links.
 */
package storefront.presentation

import app.model.BannerItem
import app.model.StoryEntity
import app.presenter.CancellableTasks
import app.subscription.IssueView

interface StorefrontPresenter : CancellableTasks {
    fun loadStorefront()
    fun onLoadingCancelled()
    fun onSwipedToRefresh()
    fun onClickBannerItem(bannerItem: BannerItem)
    fun onClickRecommendationItem(imageView: Any, recommendation: IssueView, origin: String)
    fun onClickIssueItem(imageView: Any, issue: IssueView, origin: String)
    fun onClickStoryItem(storyEntity: StoryEntity)
    fun onViewAllClicked(storefrontId: String, listType: String, listTitle: String, viewPosition: Int)
}
