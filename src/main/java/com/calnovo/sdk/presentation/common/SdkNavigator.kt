/*
 * Entry points that open the reader's screens, or hand a URL, image or e-mail address to another
 * app. The implementation starts each one as a new activity from a context that need not be an
 * activity.
 */
package com.calnovo.sdk.presentation.common

import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.model.GalleryImage

/**
 * Opens the reader's screens.
 */
interface SdkNavigator {
    fun navigateToFeaturedArticle(information: FeaturedArticleInformation)
    fun navigateToPreviewArticle(information: IssueTocInformation)
    fun navigateToReader(issueInformation: IssueInformation)
    fun navigateToExternalArticle(url: String, title: String, source: String)
    /**
     * The story is identified by type and ids; the names and the cover image travel as plain
     * strings in the intent extras.
     */
    fun navigateToTextToSpeech(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int,
                               publicationName: String, issueName: String, articleName: String, coverImage: String)
    /**
     * imageName picks the image to show, and the implementation falls back to the first image, so
     * the list must not be empty.
     */
    fun navigateToGalleryActivity(images: List<GalleryImage>, imageName: String)
    fun navigateToUrl(url: String)
    fun sendEmailToRecipients(recipient: String)
}
