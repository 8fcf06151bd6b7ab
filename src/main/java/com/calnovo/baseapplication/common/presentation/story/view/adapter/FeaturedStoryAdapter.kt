/*
 * Adapts a list of StoryView items to StoryViewHolder rows, and supplies a placeholder layout id
 * and item count through ShimmerAdapter. Each bind picks one of two text layouts. Stories with a
 * related issue show the publication and issue names plus the subtitle. Others show the author
 * with a relative modified time plus the category. Row clicks go to the optional listener along
 * with the story and its position.
 */
package com.calnovo.baseapplication.common.presentation.story.view.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import story.model.StoryView
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StoryViewHolder
import com.calnovo.common.presentation.view.ShimmerAdapter

class FeaturedStoryAdapter(context: Context?,
                           data: List<StoryView>,
                           private val onClickIssueItemListener: OnClickIssueItemListener?) : BaseRecyclerAdapter<StoryView, RecyclerView.ViewHolder>(context, data), ShimmerAdapter {

    private val featuredShimmerLayoutId = R.layout.feature_article_item_ghost_mode

    override val shimmerLayoutId: Int
        get() = featuredShimmerLayoutId

    override val shimmerItemAmount: Int get() {
        // The placeholder count is read from an integer resource on each access, so it can differ
        // per configuration.
        return context.resources.getInteger(R.integer.list_child_count)
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateDataViewHolder only ever creates StoryViewHolder.
        val storyHolder = viewHolder as StoryViewHolder
        bindStoryViewHolder(storyHolder, item, position)
    }

    private fun bindStoryViewHolder(holder: StoryViewHolder, story: StoryView, position: Int) {
        holder.setTitle(story.title)
        val relatedIssue = story.relatedIssue
        if (relatedIssue != null) {
            // Null publication or issue names become empty strings, so a missing publication name
            // shows as " - Issue 12".
            holder.setArticleTime(relatedIssue.publicationName ?: "",
                                  relatedIssue.issueName ?: "")
            holder.setSectionName(story.subtitle)
        } else {
            // The modified timestamp is shown relative to the current time at minute granularity,
            // for example "Jane - 5 minutes ago". The text only changes when the row is bound
            // again.
            holder.setArticleLastModified(story.author,
                                          DateUtils.getRelativeTimeSpanString(
                                              story.modified,
                                              System.currentTimeMillis(),
                                              DateUtils.MINUTE_IN_MILLIS)
                                              .toString())
            holder.setCategoryName(story.category)
        }
        holder.loadArticleImage(story.thumbnail)
        // The listener receives the position captured at bind time, not a position looked up at
        // click time. A null listener makes the click do nothing.
        holder.itemView.setOnClickListener {
            onClickIssueItemListener?.onClickIssueItem(
                story,
                position
            )
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.featured_article_recycler_item, parent, false)
        return StoryViewHolder(itemView)
    }

    interface OnClickIssueItemListener {
        fun onClickIssueItem(story: StoryView, position: Int)
    }

}
