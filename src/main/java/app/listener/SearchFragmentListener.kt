package app.listener

/**
 * Told by the search tab once its fragment is ready, so a pending search can run in it.
 */
interface SearchFragmentListener {

    fun onSearchFragmentLoaded()
}
