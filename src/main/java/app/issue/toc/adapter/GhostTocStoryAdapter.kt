/*
 * Binds a fixed list of issue entries into story rows and also supplies a shimmer placeholder
 * layout and row count through ShimmerAdapter. Each bind picks the landscape or portrait image by
 * the tablet resource flag, fills the holder, and attaches a click handler that forwards the entry
 * and its position to the listener, which may be set or replaced after construction.
 */
package app.issue.toc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.issue.toc.adapter.holder.StoryViewHolder
import app.resources.model.IssueToc
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.common.presentation.view.ShimmerAdapter

class GhostTocStoryAdapter(
	private val context: Context,
	private val dataSet: List<IssueToc>,
	var listener: GhostTocIssueClickListener? = null
) : BaseRecyclerAdapter<IssueToc, StoryViewHolder>(), ShimmerAdapter {

	override fun getContext(): Context {
		return this.context
	}

	override fun getItemCount(): Int = dataSet.size

	/**
	 * Read from resources on every access, so the placeholder row count follows the current
	 * configuration.
	 */
	override val shimmerItemAmount: Int
		get() = context.resources.getInteger(R.integer.list_child_count)
	override val shimmerLayoutId: Int = R.layout.toc_story_recycler_item_ghost_mode

	override fun onBindViewHolder(holder: StoryViewHolder, item: Int) {
		dataSet[item].run {
			// Tablets get imageLandscape and everything else imagePortrait, both passed unchanged
			// to setup.
			val imageUrl =
				if (context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)) {
					this.imageLandscape
				} else { this.imagePortrait }

			with(holder) {
				setup(this@run.name, this@run.excerpt,
					this@run.readingTime, imageUrl)
				// With no listener set, taps do nothing; item is the position captured at bind
				// time.
				layout.setOnClickListener { view ->
					listener?.onTocIssueClicked(view, this@run, item)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, item: Int): StoryViewHolder {
		return StoryViewHolder(LayoutInflater.from(parent.context)
			.inflate(R.layout.activity_toc_list_toc_story_recycler_item, parent, false))
	}

	interface GhostTocIssueClickListener {
		fun onTocIssueClicked(view: View, issueToc: IssueToc, item: Int)
	}
}
