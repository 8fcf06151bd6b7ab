/*
 * Binds StoryView items to RecyclerView rows inflated from the search story layout; ContentAdapter
 * holds the data, context and click listener. Each row shows the title, publication and issue
 * names, and thumbnail. A tap reports the image view, the related issue and the row position.
 */
package app.search.story

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.story.viewholder.StoryViewHolder
import com.audiencemedia.app2257.R
import story.model.StoryView

class StoryAdapter(
    context: Context,
    dataSet: List<StoryView>,
    listener: ContentAdapter.ItemClickListener?
) : ContentAdapter<StoryView>(context, dataSet, listener) {

    /**
     * The cast holds because onCreateViewHolder only creates StoryViewHolder, whatever the view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val storyView = dataSet[position]
        bindStoryViewHolder((holder as StoryViewHolder), storyView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_story_recycler_item, parent, false)
        )

    private fun bindStoryViewHolder(
        holder: StoryViewHolder,
        storyView: StoryView,
        position: Int
    ) {
        with(holder) {
            setTitle(storyView.title)

            // When relatedIssue is null, null names are passed for both publication and issue.
            setPublication(storyView.relatedIssue?.publicationName)
            setIssue(storyView.relatedIssue?.issueName)

            loadStoryImage(storyView.thumbnail)

            // The position is captured at bind time; with no listener, taps do nothing.
            itemView.setOnClickListener {
                onClickItemListener?.onClick(ivStoryImage, storyView.relatedIssue, position)
            }
        }
    }
}
