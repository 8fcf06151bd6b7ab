package app.interactor

import app.configuration.repository.ConfigurationRepository

/**
 * Whether the search screen offers the category browser (with no query typed).
 */
interface SearchInteractor {
    fun shouldShowCategories(): Boolean
}

/**
 * Categories group publications, so they are offered when the store searches publications.
 */
class SearchInteractorImpl(private val configurationRepository: ConfigurationRepository) : SearchInteractor {
    override fun shouldShowCategories(): Boolean =
        configurationRepository.searchOptions.any { it != "articles" }
}
