/*
 * Holds the log tag for the recommendations code, which is the simple class name of
 * RecommendationsRepositoryImpl.
 */
package app.recommendations.gravity

internal object RecommendationsTags {
    val TAG = RecommendationsRepositoryImpl::class.java.simpleName
}
