/*
 * Answers a story page's questions from two sources: file locations from the file system
 * repository and image records from the database repository. Theme and font size are read from the
 * reader configuration on each access. That configuration defaults to the one from the application
 * component, so callers may leave it out.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Story files come from the file system repository (a file:// URL the web view loads); the text
 * tool settings from the reader's configuration.
 */
class StoryViewInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val configuration: ReaderConfigurationRepository =
        ApplicationComponentSingleton.applicationComponent.configurationRepository()
) : StoryViewInteractor {

    /**
     * A getter, not a stored value: every read asks the configuration, so a theme changed
     * elsewhere is seen at once.
     */
    override val readerThemeFromPreferences: ReaderTheme
        get() = configuration.readerTheme

    override val fontSizeFromPreferences: ReaderFontSize
        get() = configuration.fontSize

    /**
     * A story counts as downloaded only when its ISSUE_PAGE file exists as a regular file; other
     * story types such as PREVIEW are not checked here.
     */
    override fun isStoryDownloaded(publicationId: Int, issueId: Int, storyId: Int): Boolean =
        fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, publicationId, issueId, storyId).isFile

    /**
     * toURI gives a file: URI for the path whether or not the file exists, so callers needing
     * content should check isStoryDownloaded first.
     */
    override fun getStoryUrl(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): String =
        fileSystemRepository.getStoryFile(storyType, publicationId, issueId, storyId).toURI().toString()

    override fun getImageList(issueId: Int, storyId: Int): List<StoriesImageTable> =
        databaseRepository.getStoryImages(issueId, storyId)

    /**
     * Filters the issue's image records in memory by exact string match. The result is empty when
     * no record has that URL and can hold several when URLs repeat.
     */
    override fun getStoryImageByImageUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable> =
        databaseRepository.getStoryImages(issueId, storyId).filter { it.imageUrl == imageUrl }
}
