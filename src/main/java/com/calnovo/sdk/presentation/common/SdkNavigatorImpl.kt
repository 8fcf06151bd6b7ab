/*
 * Turns each navigation request into an Intent and launches it through start, which adds
 * FLAG_ACTIVITY_NEW_TASK because the held context may not be an activity. Reader screens get their
 * data as extras: either one Parcelable information object, or ids and titles one by one.
 * navigateToReader also reads the issue's recorded stories from the database, to turn a last-read
 * page into a story when the page reader is switched off. Gallery, URL and e-mail requests go out
 * as implicit intents for other apps.
 */
package com.calnovo.sdk.presentation.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.view.activity.WebViewActivity.EXTRA_AUTHOR
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_ISSUE_ID
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_ISSUE_INFORMATION
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_ISSUE_TITLE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_COVER_IMAGE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_PUBLICATION_ID
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_PUBLICATION_TITLE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_STORY_ID
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_STORY_TITLE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_STORY_TYPE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_TITLE
import com.calnovo.sdk.presentation.reader.view.activity.EXTRA_URL
import com.calnovo.sdk.presentation.reader.view.activity.ExternalArticleActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity
import java.io.File

/**
 * These extra keys are private to this file, so a screen that reads them needs the same string
 * values.
 */
private const val EXTRA_FEATURED_ARTICLE_INFORMATION = "EXTRA_FEATURED_ARTICLE_INFORMATION"
private const val EXTRA_PREVIEW_ARTICLE_INFORMATION = "EXTRA_PREVIEW_ARTICLE_INFORMATION"

/**
 * Starts the reader's screens from the application context, each in a new task as the host app
 * calls the reader from outside an activity.
 */
class SdkNavigatorImpl(
    private val context: Context,
    private val databaseRepository: DatabaseRepository
) : SdkNavigator {

    /**
     * Every navigation passes through here. On Android, starting an activity from a non-activity
     * context without FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
     */
    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun navigateToFeaturedArticle(information: FeaturedArticleInformation) {
        start(Intent(context, HtmlFeaturedArticleReaderActivity::class.java)
            .putExtra(EXTRA_FEATURED_ARTICLE_INFORMATION, information))
    }

    override fun navigateToPreviewArticle(information: IssueTocInformation) {
        start(Intent(context, HtmlPreviewArticleReaderActivity::class.java)
            .putExtra(EXTRA_PREVIEW_ARTICLE_INFORMATION, information))
    }

    /**
     * Issues are read in the mode last read: in page mode (lastItemRead is the page number) in the
     * page reader, in text mode (lastItemRead is a story id) in the text reader. With page mode
     * turned off, a page opens the story it belongs to (the last story starting on or before it).
     */
    override fun navigateToReader(issueInformation: IssueInformation) {
        // Both conditions are needed: an issue last read in PDF mode still opens the text reader
        // when the SDK configuration turns PDF mode off.
        if (issueInformation.lastReaderMode == ReadMode.PDF && CalnovoPro.sdk().configuration.isPdfModeEnabled) {
            // The cast picks the Parcelable putExtra overload. IssueInformation is also
            // Serializable, so without the cast the call would be ambiguous.
            start(Intent(context, PdfReaderActivity::class.java)
                .putExtra(EXTRA_ISSUE_INFORMATION, issueInformation as android.os.Parcelable))
            return
        }
        // In PDF mode lastItemRead is the one-based page, since saveLastPageRead stores index + 1.
        // Example: with stories starting on pages 1, 4 and 9, page 6 gives the story starting on
        // page 4. The match is the last one in the order getIssueStories returns the stories. A
        // story with no first page counts as page 0 and always matches. With no match, for
        // instance an empty list, the id is 0.
        val storyId = if (issueInformation.lastReaderMode == ReadMode.PDF) {
            val page = issueInformation.lastItemRead
            databaseRepository.getIssueStories(issueInformation.issueId)
                .lastOrNull { (it.firstPage ?: 0) <= page }?.storyId ?: 0
        } else {
            // In text mode lastItemRead already holds a story id and is passed on as it is.
            issueInformation.lastItemRead
        }
        // The text reader gets the issue together with the chosen story id, which is 0 when no
        // story matched.
        start(Intent(context, HtmlReaderActivity::class.java)
            .putExtra(EXTRA_ISSUE_INFORMATION, issueInformation as android.os.Parcelable)
            .putExtra(EXTRA_STORY_ID, storyId))
    }

    /**
     * The source string is sent under the EXTRA_AUTHOR key.
     */
    override fun navigateToExternalArticle(url: String, title: String, source: String) {
        start(Intent(context, ExternalArticleActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_AUTHOR, source))
    }

    override fun navigateToTextToSpeech(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int,
                                        publicationName: String, issueName: String, articleName: String,
                                        coverImage: String) {
        // The story type travels as its enum name string, not as the enum itself.
        start(Intent(context, ArticlePlayerActivity::class.java)
            .putExtra(EXTRA_STORY_TYPE, storyType.name)
            .putExtra(EXTRA_PUBLICATION_ID, publicationId)
            .putExtra(EXTRA_ISSUE_ID, issueId)
            .putExtra(EXTRA_STORY_ID, storyId)
            .putExtra(EXTRA_PUBLICATION_TITLE, publicationName)
            .putExtra(EXTRA_ISSUE_TITLE, issueName)
            .putExtra(EXTRA_STORY_TITLE, articleName)
            .putExtra(EXTRA_COVER_IMAGE, coverImage))
    }

    /**
     * Shows the chosen image (or the first one when none is named) in an image viewer, from its
     * saved file when there is one, which the viewer may read through the app's file provider.
     */
    override fun navigateToGalleryActivity(images: List<GalleryImage>, imageName: String) {
        // Falls back to the first image when no name matches; first() throws
        // NoSuchElementException on an empty list.
        val image = images.firstOrNull { it.imageName == imageName } ?: images.first()
        // A non-empty saved path is shared as a content URI through the FileProvider with
        // authority packageName + ".fileprovider". getUriForFile throws IllegalArgumentException
        // when the path lies outside that provider's configured roots.
        val uri = if (image.originalFullImagePath.isNotEmpty()) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(image.originalFullImagePath))
        } else {
            // Without a saved file, the image's remote URL is handed to the viewer as it is.
            Uri.parse(image.imageUrl)
        }
        start(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    override fun navigateToUrl(url: String) {
        // When no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun sendEmailToRecipients(recipient: String) {
        // fromParts builds a mailto URI with the address encoded, and ACTION_SENDTO limits the
        // choice to apps that handle mailto.
        start(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null)))
    }
}
