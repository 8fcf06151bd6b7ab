package app.issue.toc.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R

/**
 * One story row of an issue's table of contents: image, title, excerpt and reading time. layout
 * is the row's clickable container.
 */
class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val layout: View = itemView.findViewById(R.id.story_container) ?: itemView

    private val image: ImageView? = itemView.findViewById(R.id.story_image)
    private val title: TextView? = itemView.findViewById(R.id.story_title)
    private val excerpt: TextView? = itemView.findViewById(R.id.story_excerpt)
    private val readingTime: TextView? = itemView.findViewById(R.id.story_reading_time)

    /**
     * A missing excerpt hides its line; the reading time shows as "<minutes> min" and a time of 0
     * or less hides it; a
     * missing image leaves the image view empty.
     */
    fun setup(name: String?, excerptText: String?, readingTimeMinutes: Int, imageUrl: String?) {
        title?.text = name.orEmpty()
        excerpt?.run {
            if (excerptText.isNullOrEmpty()) setGone() else {
                text = excerptText
                setVisible()
            }
        }
        readingTime?.run {
            if (readingTimeMinutes > 0) {
                text = "$readingTimeMinutes min"
                setVisible()
            } else {
                setGone()
            }
        }
        image?.let { imageView ->
            if (imageUrl.isNullOrEmpty()) imageView.setImageDrawable(null)
            else imageView.loadImage(imageUrl.toScaledImageUri())
        }
    }
}
