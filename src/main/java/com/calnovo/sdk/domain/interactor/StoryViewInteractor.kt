package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * One story page of the text reader: where its file is and the images it holds.
 */
interface StoryViewInteractor {
    val readerThemeFromPreferences: ReaderTheme
    val fontSizeFromPreferences: ReaderFontSize
    fun isStoryDownloaded(publicationId: Int, issueId: Int, storyId: Int): Boolean
    fun getStoryUrl(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): String
    fun getImageList(issueId: Int, storyId: Int): List<StoriesImageTable>
    fun getStoryImageByImageUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable>
}
