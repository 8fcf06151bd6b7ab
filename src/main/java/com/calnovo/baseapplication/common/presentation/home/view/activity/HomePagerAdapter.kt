package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.search.fragment.SearchFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment
import com.calnovo.baseapplication.common.presentation.settings.view.fragment.SettingsFragment
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryListFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment

/**
 * One page per home tab, in the order of the keys (the order of the bottom bar). It remembers the
 * fragment of each page so the activity can reach any tab by its key, and tells its observers once
 * every page has its fragment.
 */
class HomePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragmentKeys: List<FragmentKey>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Which tab a page shows.
     */
    sealed class FragmentKey {
        object ShopFragmentKey : FragmentKey()

        /**
         * The explore tab lists the featured stories; with latest news included it is the "for you"
         * list.
         */
        data class ExploreFragmentKey(val isLatestNewsIncluded: Boolean) : FragmentKey()

        object ReadFragmentKey : FragmentKey()
        object AccountFragmentKey : FragmentKey()
        object SearchFragmentKey : FragmentKey()
    }

    private val fragments = SparseArray<Fragment>()
    private var containerId: Int = 0
    private var completedNotified = false

    override fun getItem(position: Int): Fragment = when (val key = fragmentKeys[position]) {
        FragmentKey.ShopFragmentKey -> StorefrontFragment.newInstance()
        is FragmentKey.ExploreFragmentKey -> StoryListFragment.newInstance(isForYouArticlesList = key.isLatestNewsIncluded)
        FragmentKey.ReadFragmentKey -> LibraryFragment()
        FragmentKey.AccountFragmentKey -> SettingsFragment()
        FragmentKey.SearchFragmentKey -> SearchFragment()
    }

    override fun getCount(): Int = fragmentKeys.size

    /**
     * Also used when the pager is restored: the fragment manager then hands back the fragment it
     * kept, which is remembered the same way.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        containerId = container.id
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Once every page has its fragment the observers are told, once, after the pager has finished
     * this update.
     */
    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (isCompleted() && !completedNotified) {
            completedNotified = true
            Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
        }
    }

    fun isCompleted(): Boolean = (0 until count).all { fragments.get(it) != null }

    fun getFragment(position: Int): Fragment? = fragments.get(position)

    fun getFragment(fragmentKey: FragmentKey): Fragment? = getPosition(fragmentKey)?.let { getFragment(it) }

    /**
     * Null for a key that is not one of the tabs.
     */
    fun getPosition(fragmentKey: FragmentKey): Int? =
        fragmentKeys.indexOf(fragmentKey).takeIf { it >= 0 }

    /**
     * Picks up again the fragments the fragment manager kept (after the activity was recreated)
     * for pages whose fragment is not remembered yet.
     */
    fun restore() {
        if (containerId == 0) return
        (0 until count).forEach { position ->
            if (fragments.get(position) == null) {
                fragmentManager.findFragmentByTag("android:switcher:$containerId:${getItemId(position)}")
                    ?.let { fragments.put(position, it) }
            }
        }
    }
}
