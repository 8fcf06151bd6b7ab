/*
 * Resolves the files of issues, pages, stories and articles below rootDir, and writes or empties
 * them.
 */
package com.calnovo.sdk.data.repository

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.StoryType
import java.io.File
import java.net.URL

/**
 * Every downloaded story of an issue is saved under this same name in its own directory.
 */
private const val STORY_FILE_NAME = "story.html"

/**
 * Story files under one root directory: issues/<publication>/<issue>/<story>/story.html for
 * downloaded issues (their pages in issues/<publication>/<issue>/pages/<page>.pdf, the ad pages
 * also in .../ads/<page>.pdf), featured/<publication>/<issue>/<story>.html for featured articles and
 * preview/<publication>/<issue>/<story>.html for previews.
 */
class FileSystemRepositoryImpl(private val rootDir: File) : FileSystemRepository {

    override fun getFeaturedArticleDir(): File = File(rootDir, "featured")

    override fun getFeaturedArticleFile(cydenexId: Int, articleId: Int, issueId: Int): File =
        File(getFeaturedArticleDir(), "$cydenexId/$issueId/$articleId.html")

    override fun getStoryDir(publicationId: Int, issueId: Int, storyId: Int): File =
        File(rootDir, "issues/$publicationId/$issueId/$storyId")

    override fun getPageFile(publicationId: Int, issueId: Int, page: Int): File =
        File(rootDir, "issues/$publicationId/$issueId/pages/$page.pdf")

    override fun getStoryFile(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): File =
        when (storyType) {
            StoryType.ISSUE_PAGE -> File(getStoryDir(publicationId, issueId, storyId), STORY_FILE_NAME)
            // Passes the publication id where a store id is expected, so the file resolves to
            // featured/<publication>/<issue>/<story>.html.
            StoryType.FEATURED -> getFeaturedArticleFile(publicationId, storyId, issueId)
            StoryType.PREVIEW -> File(rootDir, "preview/$publicationId/$issueId/$storyId.html")
        }

    override fun getAdPageFile(publicationId: Int, issueId: Int, page: Int): File =
        File(rootDir, "issues/$publicationId/$issueId/ads/$page.pdf")

    override fun getFileNameFromUrl(url: URL): String = File(url.path).name

    override fun putContentInFile(content: String, file: File) {
        // Creates missing parent directories so a first write succeeds; writeText then overwrites
        // any existing file as UTF-8.
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    override fun deleteDirectoryContents(directory: File) {
        // Empties the directory but keeps it; listFiles gives null for a missing path or a plain
        // file, so nothing happens then.
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
