/*
 * Binds a fixed list of issue entries into story rows, choosing the landscape image on tablets and
 * the portrait one otherwise. Each row's click forwards the entry, its position and the adapter's
 * type tag to the optional listener; both listener and type are mutable and read at click time,
 * not at bind time.
 */
package app.issue.toc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.issue.toc.adapter.holder.StoryViewHolder
import app.resources.model.IssueToc
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.sdk.R

class TocStoryAdapter(
	private val context: Context,
	private val dataSet: List<IssueToc>,
	var listener: TocIssueClickListener? = null,
	var type: String? = null
) : BaseRecyclerAdapter<IssueToc, StoryViewHolder>() {

	override fun getContext(): Context = context

	override fun getItemCount(): Int = dataSet.size

	override fun onBindViewHolder(holder: StoryViewHolder, item: Int) {
		dataSet[item].run {
			val imageUrl =
				if (context.resources.getBoolean(R.bool.is_tablet)) imageLandscape
				else imagePortrait

			with(holder) {
				setup(
					this@run.name, this@run.excerpt,
					this@run.readingTime, imageUrl
				)
				// A null type is passed as an empty string, so listeners always receive a non-null
				// value.
				layout.setOnClickListener { view ->
					listener?.onTocIssueClicked(view, this@run, item, type ?: "")
				}
			}
		}
	}

	/**
	 * The layout comes from the app's resource package, while other R references here resolve to
	 * the sdk package.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, item: Int): StoryViewHolder {
		return StoryViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(com.audiencemedia.app2257.R.layout.toc_story_recycler_item, parent, false)
		)
	}

	interface TocIssueClickListener {
		fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int, type: String)
	}
}
