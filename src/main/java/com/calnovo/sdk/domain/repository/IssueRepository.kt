package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.webservice.model.IssueDetailsDto

/**
 * Issues as the content backend gives them.
 */
interface IssueRepository {
    suspend fun getIssueDetail(cydenexId: Int, issueId: Int): IssueDetailsDto?
}
