/*
 * Maps the reader's ids to File locations on the device, and offers the few writes and deletes
 * made on them. The callers shown check isFile on the returned File to learn whether a page, ad
 * page or story was downloaded.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.presentation.common.StoryType
import java.io.File
import java.net.URL

/**
 * Where the reader keeps story files on the device.
 */
interface FileSystemRepository {
    fun getFeaturedArticleDir(): File
    fun getFeaturedArticleFile(cydenexId: Int, articleId: Int, issueId: Int): File
    fun getStoryDir(publicationId: Int, issueId: Int, storyId: Int): File
    /**
     * The page number here is one-based; PdfReaderInteractorImpl adds 1 to its zero-based page
     * index before calling.
     */
    fun getPageFile(publicationId: Int, issueId: Int, page: Int): File
    fun getStoryFile(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): File
    fun getAdPageFile(publicationId: Int, issueId: Int, page: Int): File
    fun getFileNameFromUrl(url: URL): String
    fun putContentInFile(content: String, file: File)
    fun deleteDirectoryContents(directory: File)
}
