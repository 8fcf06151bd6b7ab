package app.di.component

import app.search.fragment.SearchFragment

/**
 * Object graph of the search screen; DaggerSearchComponent implements it.
 */
interface SearchComponent {
    fun inject(fragment: SearchFragment)
}
