package app.interactor

/**
 * Issues read through a checkout ("as you can read"): they may be opened offline only for a
 * limited time after the library was last requested.
 */
interface AycrCommonInteractor {
    suspend fun downloadIssue(issueId: Int, issueTypeIsAycr: Boolean)
    suspend fun openAycrIssue(issueId: Int, pageNumber: Int)
    suspend fun verifyUserOnlineIn(days: Int): Boolean
}
