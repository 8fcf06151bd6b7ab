/*
 * Looks up the image and text views of a story search-result row once, at construction, and fills
 * them through setters.
 */
package app.search.story.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R

/**
 * A story found by a search: image, title, and the publication and issue it comes from.
 */
class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivStoryImage: ImageView = itemView.findViewById(R.id.iv_story_image)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_story_title)
    private val tvPublication: TextView = itemView.findViewById(R.id.tv_publication_name)
    private val tvIssue: TextView = itemView.findViewById(R.id.tv_issue_name)

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setPublication(publicationName: String?) {
        // A null name shows as empty text, which clears whatever a recycled row showed before;
        // setIssue works the same way.
        tvPublication.text = publicationName.orEmpty()
    }

    fun setIssue(issueName: String?) {
        tvIssue.text = issueName.orEmpty()
    }

    fun loadStoryImage(imageUrl: String) {
        ivStoryImage.loadImage(imageUrl.toScaledImageUri())
    }
}
