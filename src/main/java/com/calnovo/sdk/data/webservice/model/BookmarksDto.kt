package com.calnovo.sdk.data.webservice.model

import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.google.gson.annotations.SerializedName

/**
 * A user's bookmarks as the reader and the backend exchange them; deleted ones are flagged.
 */
class BookmarksDto(
    @SerializedName("pdf_bookmarks") val pdfBookmarks: List<PdfBookmark> = emptyList(),
    @SerializedName("story_bookmarks") val storyBookmarks: List<StoryBookmark> = emptyList()
)
