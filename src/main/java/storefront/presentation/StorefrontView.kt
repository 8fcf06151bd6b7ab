/*
 * Declares what the storefront screen must do for its presenter: render loaded lists, show or hide
 * loading, and report general errors or errors tied to one story.
 */
package storefront.presentation

import app.model.StorefrontItem
import app.model.StoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.home.service.HomeServiceView

interface StorefrontView : BaseView, HomeServiceView {
    fun loadStorefrontLists(storefrontLists: List<StorefrontItem>)
    override fun showLoading(cancelable: Boolean)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onGetStoryNetworkError(storyItem: StoryEntity)
    fun onGetStoryUnexpectedError(storyItem: StoryEntity)
}
