/*
 * Builds a publications results tab preloaded with its query and an initial title.
 */
package app.search2

fun newInstanceOfSearchPublicationsFragment(querySearch: String, title: String): PublicationsSearchFragment {
    val fragment = PublicationsSearchFragment()
    fragment.updateArguments(querySearch)
    fragment.fragmentTitle = title
    return fragment
}
