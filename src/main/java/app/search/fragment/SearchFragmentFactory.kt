/*
 * Holds the bundle keys SearchFragment uses to save and restore state, the minimum query length
 * performSearch accepts, and a factory for new instances.
 */
package app.search.fragment

object SearchFragmentFactory {

    internal const val KEY_SHOWING_FRAGMENT = "showing_fragment"
    internal const val KEY_SEARCH_QUERY = "search_query"
    internal const val KEY_CATEGORIES = "categories_fragment"
    internal const val KEY_RESULTS = "results_fragment"
    internal const val KEY_SHOW_CATEGORIES = "show_categories"
    const val SEARCH_MINIMUM_SEARCH_CHARS = 2

    @JvmStatic
    fun newInstanceOfSearchFragment(): SearchFragment = SearchFragment()
}
