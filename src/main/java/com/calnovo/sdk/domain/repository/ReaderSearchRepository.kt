package com.calnovo.sdk.domain.repository

/**
 * Makes the text of a downloaded issue searchable in the reader.
 */
interface ReaderSearchRepository {
    suspend fun createSearchableContentFromIssue(issueId: Int, publicationId: Int)
}
