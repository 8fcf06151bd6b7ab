/*
 * Exposes the app's recent-search suggestion settings and clears the stored history, reading the
 * provider authority from a string resource on each call instead of caching it.
 */
package com.calnovo.baseapplication.common.data.search;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;

import app.search.RecentSearchStore;

import com.audiencemedia.app2257.R;

public class RecentSearchHistory implements RecentSearchStore {

    private Context context;

    public RecentSearchHistory(Context context) {
        this.context = context;
    }

    @Override
    public String getRecentSearchAuthority() {
        return context.getString(R.string.search_authority);
    }

    @Override
    public int getRecentSearchMode() {
        // Query-only mode, so stored suggestions carry no second description line.
        return SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;
    }

    @Override
    public void clearRecentSearchHistory() {
        // Uses the same authority and mode that the two getters above return, so it clears the
        // history those settings point to.
        SearchRecentSuggestions suggestions =
            new SearchRecentSuggestions(context, context.getString(R.string.search_authority),
                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        suggestions.clearHistory();
    }
}
