package app.search.story

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.search2.SearchResultsFragment

/**
 * The result tabs of a search (publications, stories), titled with each tab's current title.
 */
class SearchResultsPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<SearchResultsFragment<*>?>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = fragments[position]?.fragmentTitle
}
