/*
 * Fetches an issue's detail and table of contents from the web service, finds the requested
 * story's entry, and writes a small HTML file for it holding only its title and its escaped
 * excerpt. The file goes where the preview story type is kept, and the entry itself is returned.
 */
package com.calnovo.sdk.domain.interactor

import android.text.TextUtils
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper
import com.calnovo.sdk.reader.createStoryHtmlFileData

/**
 * The preview of a story is its table-of-contents entry: title and excerpt, saved as the preview
 * file the preview reader shows. The story body itself is not read.
 */
class PreviewArticleInteractorImpl(
    private val userRepository: UserRepository,
    private val webservice: ReaderWebservice,
    private val fileSystemRepository: FileSystemRepository
) : PreviewArticleInteractor {

    /**
     * Both web calls use the same cydenex id. The story is looked up by id among the mapped items,
     * and a story missing from them throws ContentError before any file is written.
     */
    override suspend fun getIssueTocArticleInformation(issueId: Int, storyId: Int): IssueTocInformation {
        val cydenexId = userRepository.getCydenexId()
        val issue = webservice.call { getIssueDetail(cydenexId, issueId) }
        val information = TocMapper().toIssueTocList(issue, webservice.call { getIssueToc(cydenexId, issueId) })
            .items.firstOrNull { it.id == storyId }
            ?: throw CalnovoErrorType.ContentError("Story $storyId is not in issue $issueId")
        // The excerpt is HTML-escaped so characters such as < or & show as text, not markup. The
        // publication id comes from the entry, not from a parameter.
        fileSystemRepository.putContentInFile(
            createStoryHtmlFileData(information.name, "<p>${TextUtils.htmlEncode(information.excerpt)}</p>", emptyList()),
            fileSystemRepository.getStoryFile(StoryType.PREVIEW, information.publicationId, issueId, storyId)
        )
        return information
    }
}
