/*
 * Shows a compact card for the stories on the current page: the first story's thumbnail and title,
 * plus an "and more" row when the list holds at least two. show stores the list and fills the
 * views. onClick sends the first story's id or the whole list to the registered listener,
 * depending on which row was tapped.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.extensions.load
import app.ui.extensions.toImageUri
import app.ui.extensions.toUri
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import kotlinx.android.synthetic.main.zsdk_stories_at_this_page_view.view.*

class StoriesAvailableOnPageView : RelativeLayout, View.OnClickListener {

    private var onClickStoryItemListener: OnClickStoryItemListener? = null
    private var stories: List<StoriesAvailableOnPageViewItem>? = null

    // Only this constructor inflates the layout and wires both rows to onClick.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.zsdk_stories_at_this_page_view, this, true)
        ll_other_stories.setOnClickListener(this)
        view.ll_main_story_content.setOnClickListener(this)
    }

    constructor(context: Context) : super(context)

    private fun setStories(stories: List<StoriesAvailableOnPageViewItem>) {
        this.stories = stories
    }

    // The count passed in is the full list size, so three stories show the extra row and one story
    // hides it.
    private fun setupContent(storyContent: StoriesAvailableOnPageViewItem, otherStoriesCount: Int) {
        setupThumbnail(storyContent)
        tv_title.setText(R.string.zsdk_available_articles)
        tv_subtitle.text = storyContent.title
        if (otherStoriesCount > 1) {
            tv_other_stories_count.text = context.getString(R.string.zsdk_and_more)
            ll_other_stories.visibility = VISIBLE
        } else {
            ll_other_stories.visibility = GONE
        }

    }

    // A local file is used only if it exists on disk, otherwise the remote URL is used. With
    // neither, the image is made INVISIBLE, so it keeps its layout space.
    private fun setupThumbnail(storyContent: StoriesAvailableOnPageViewItem) {
        when {
            storyContent.localThumbnail?.exists() == true -> {
                iv_story_image.visibility = View.VISIBLE
                storyContent.localThumbnail?.let { image ->
                    iv_story_image.load(image.toUri(), CenterCrop())
                }
            }
            storyContent.thumbnailUrl != null -> {
                iv_story_image.visibility = View.VISIBLE
                storyContent.thumbnailUrl?.let { url ->
                    iv_story_image.load(url.toImageUri(), CenterCrop())
                }
            }
            else -> {
                iv_story_image.visibility = View.INVISIBLE

            }
        }

    }

    fun setOnClickStoryItemListener(onClickStoryItemListener: OnClickStoryItemListener) {
        this.onClickStoryItemListener = onClickStoryItemListener
    }

    // The list must not be empty, because stories[0] is read before anything else.
    fun show(stories: List<StoriesAvailableOnPageViewItem>) {
        val storyContent = stories[0]
        setStories(stories)
        setupContent(storyContent, stories.size)
    }

    // Does nothing without a listener. The other-stories callback gets the stored list, which is
    // still null if show was never called.
    override fun onClick(view: View) {
        if (onClickStoryItemListener != null) {
            val viewId = view.id
            if (viewId == R.id.ll_main_story_content) {
                if (!stories.isNullOrEmpty()) {
                    onClickStoryItemListener?.onClickStoryItem(stories!![0].storyId, view)
                }
            } else if (viewId == R.id.ll_other_stories) {
                onClickStoryItemListener?.onClickOtherStories(stories, view)
            }
        }

    }

}
