package com.calnovo.sdk.presentation.reader.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfStoryViewFragment

/**
 * One story page per story of the reader, and one ad page per ad among them.
 */
class HtmlReaderFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val stories: ArrayList<BaseStoryViewItem>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = when (val story = stories[position]) {
        is StoryAdViewItem -> StoryAdViewFragment.newInstance(story)
        else -> newInstanceOfStoryViewFragment(position, stories.size, story)
    }

    override fun getCount(): Int = stories.size

    /**
     * The issue story at the position; null for other kinds of story or a position out of range.
     */
    fun getStory(position: Int): StoryViewItem? = stories.getOrNull(position) as? StoryViewItem
}
