package app.interactor

/**
 * Adds an issue the user may have without paying (free, or already granted) to their library.
 */
interface CheckoutInteractor {
    /**
     * True when the issue was checked out; it is then downloaded to the library.
     */
    suspend fun checkout(publicationId: Int, issueId: Int): Boolean
}
