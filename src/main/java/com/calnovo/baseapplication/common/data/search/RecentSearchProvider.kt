package com.calnovo.baseapplication.common.data.search

import android.content.SearchRecentSuggestionsProvider
import com.audiencemedia.app2257.R

/**
 * The store behind SearchRecentSuggestions for the authority in R.string.search_authority: the home
 * screen saves each search query here and RecentSearchHistory clears it.
 */
class RecentSearchProvider : SearchRecentSuggestionsProvider() {

    override fun onCreate(): Boolean {
        setupSuggestions(context!!.getString(R.string.search_authority), DATABASE_MODE_QUERIES)
        return super.onCreate()
    }
}
