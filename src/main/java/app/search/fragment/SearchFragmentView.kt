/*
 * Display calls that SearchFragment implements: show categories, or show the empty state.
 */
package app.search.fragment

interface SearchFragmentView {

    fun showCategories(show: Boolean)

    fun showEmptyView()
}
