/*
 * Maps a backend table of contents to an IssueTocList. Each TocItemDto becomes one
 * IssueTocInformation in the same order, and the issue and publication fields are copied from the
 * IssueDetailsDto into every entry. Null name, excerpt and image texts become empty strings.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.mapper

import app.cydenex.data.repository.model.response.TocItemDto
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.model.external.IssueTocList
import javax.inject.Inject

/**
 * Turns an issue's table of contents, as the backend gives it, into the reader's entries; missing
 * texts become empty.
 */
class TocMapper @Inject constructor() {

    fun toIssueTocList(issue: IssueDetailsDto, items: List<TocItemDto>): IssueTocList =
        IssueTocList().apply {
            // An empty list of items gives an IssueTocList with no entries. author is set to an
            // empty string for every entry.
            this.items = items.map { item ->
                IssueTocInformation(
                    id = item.id,
                    name = item.name.orEmpty(),
                    excerpt = item.excerpt.orEmpty(),
                    author = "",
                    imageLandscape = item.imageLandscape.orEmpty(),
                    imagePortrait = item.imagePortrait.orEmpty(),
                    issueId = issue.id,
                    issueName = issue.name,
                    publicationId = issue.publicationId,
                    publicationName = issue.publication.name
                )
            }
        }
}
