/*
 * Binds StoryEntity items to StoryViewHolder rows through BaseRecyclerAdapter. Each bind fills in
 * the title, section, publication time and thumbnail, then installs a click handler. That handler
 * reports the row position and the story, together with the list's code, type and title. The
 * listener and the three list fields are mutable vars that are read when a click happens, so
 * reassigning them also affects rows that are already bound.
 */
package app.storefront.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.model.StoryEntity
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StoryViewHolder

class StoryListAdapter(
    private val context: Context?,
    private val dataSet: List<StoryEntity>,
    var onClickStoryItemListener: StoryClickListener?,
    var listCode: String?,
    var listType: String?,
    var listTitle: String?
) : BaseRecyclerAdapter<StoryEntity, StoryViewHolder>() {

    interface StoryClickListener {
        fun onClickStoryItemListener(
            position: Int,
            storyItem: StoryEntity,
            listCode: String,
            listType: String,
            listTitle: String
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.story_recycler_item, parent, false)
        return StoryViewHolder(view)
    }

    override fun getContext(): Context? {
        return context
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val storyEntity: StoryEntity = dataSet[position]
        holder.setTitle(storyEntity.title)
        holder.setSectionName(storyEntity.section)
        holder.setArticleTime(storyEntity.publication, storyEntity.issue)
        holder.loadArticleImage(storyEntity.thumbnail)
        // The position is captured at bind time. Null list fields become empty strings because the
        // callback takes non-null strings.
        holder.itemView.setOnClickListener {
            onClickStoryItemListener?.onClickStoryItemListener(
                position,
                storyEntity,
                listCode ?: "",
                listType ?: "",
                listTitle ?: ""
            )
        }
    }

    override fun getItemCount() = dataSet.size
}
