/*
 * Drives a story reader screen: it loads a story in one of three ways depending on the subtype of
 * the current item, opens an image gallery, and handles events from the reader web view. The only
 * state is storyViewItem, which setStoryViewItem must set before loadStory or any listener
 * callback runs, because several paths dereference it with !!. For a regular story, the download
 * check and the URL lookup run inside CoroutineLauncher, while featured and preview URLs are
 * fetched directly on the calling thread. A gallery click reads the story's image rows, turns each
 * into a GalleryImage with local file paths, and then picks a navigation target from the clicked
 * image's name.
 */
package com.calnovo.sdk.presentation.reader

import android.net.Uri
import android.util.Log
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.R
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import com.calnovo.sdk.utils.StringUtils
import java.net.MalformedURLException
import java.net.URL
import java.sql.SQLException

private val TAG = StoryViewPresenter::class.java.simpleName

class StoryViewPresenter(private val view: StoryViewContract.View,
                         private val interactor: StoryViewInteractor,
                         private val sdkNavigator: SdkNavigator,
                         private val fileSystemRepository: FileSystemRepository,
                         private val calnovoCoroutineDispatchers: CoroutineDispatchers) :
        StoryViewContract.ViewActions, ReaderWebView.ReaderWebViewListener {
    /**
     * Shared by every callback; the gallery, local-path and hyperlink-tracking code all read it
     * with !!.
     */
    private var storyViewItem: BaseStoryViewItem? = null

    /**
     * If no row matches the URL, or the lookup throws SQLException or MalformedURLException, both
     * local paths stay "", but the GalleryImage is still returned.
     */
    private fun createGalleryImageItem(imageUrl: String): GalleryImage {
        var thumbLocalUrl = ""
        var originalFullImageLocalUrl = ""

        try {
            // Each matching row overwrites both paths, so when there are duplicate rows the last
            // row wins; the thumbnail and the full image get the same local path.
            interactor.getStoryImageByImageUrl(storyViewItem!!.issueId, storyViewItem!!.storyId, imageUrl).forEach {
                originalFullImageLocalUrl = getImageLocalUrl(it)
                thumbLocalUrl = getImageLocalUrl(it)
            }

        } catch (exception: SQLException) {
            Log.e(TAG, "Error generating gallery", exception)
        } catch (exception: MalformedURLException) {
            Log.e(TAG, "Error generating gallery", exception)
        }

        return GalleryImage(
                imageName = getImageNameFromUrl(imageUrl),
                imageUrl = imageUrl,
                originalFullImagePath = originalFullImageLocalUrl,
                thumbImagePath = thumbLocalUrl)
    }

    /**
     * The test is a substring match on the URL, so the name "cover" also matches
     * ".../cover_2.jpg".
     */
    private fun galleryImageListContains(imageName: String, imageGalleryList: List<GalleryImage>): Boolean {
        return imageGalleryList.any { it.imageUrl.contains(imageName) }
    }

    /**
     * Makes one entry per row, in list order, without removing duplicates; each entry does its own
     * database lookup.
     */
    private fun generateGalleryImages(imageList: List<StoriesImageTable>): List<GalleryImage> {
        val imageGalleryList: MutableList<GalleryImage> = mutableListOf()

        imageList.forEach {
            imageGalleryList.add(createGalleryImageItem(it.imageUrl))
        }

        return imageGalleryList
    }

    /**
     * The path is the story directory path, a slash, then the file name; an unparseable URL throws
     * from URL() up to the caller, which catches it.
     */
    @Throws(MalformedURLException::class)
    private fun getImageLocalUrl(pair: StoriesImageTable): String {
        val fileName = fileSystemRepository.getFileNameFromUrl(URL(pair.imageUrl))
        return "${fileSystemRepository.getStoryDir(storyViewItem!!.publicationId, storyViewItem!!.issueId, storyViewItem!!.storyId).path}/$fileName"
    }

    // Last path segment of the url without its extension, or "" when it cannot be read
    private fun getImageNameFromUrl(imageUrl: String): String {
        return try {
            val uri = Uri.parse(imageUrl)
            return uri.lastPathSegment!!.split(".")[0]
        } catch (exception: NullPointerException) {
            Log.e(TAG, "Error getting imageName from Image url: $imageUrl")
            ""
        } catch (exception: IndexOutOfBoundsException) {
            Log.e(TAG, "Error getting imageName from Image url: $imageUrl")
            ""
        }
    }

    /**
     * Loading is shown before the launch and hidden in both callbacks; the ContentError thrown for
     * a story that is not downloaded reaches onError, which shows the generic error.
     */
    private fun loadArticle(storyViewItem: StoryViewItem) {
        view.showLoading()
        CoroutineLauncher.launch(block = {
            if (!interactor.isStoryDownloaded(storyViewItem.publicationId, storyViewItem.issueId, storyViewItem.storyId)) {
                throw CalnovoErrorType.ContentError("Story ${storyViewItem.storyId} not downloaded")
            }

            interactor.getStoryUrl(StoryType.ISSUE_PAGE, storyViewItem.publicationId, storyViewItem.issueId, storyViewItem.storyId)
        },
                onSuccess = {
                    view.loadStory(it, interactor.readerThemeFromPreferences, interactor.fontSizeFromPreferences)
                    view.hideLoading()
                },
                onError = {
                    Log.w(TAG, it.message ?: "")
                    view.hideLoading()
                    view.showUnexpectedError()
                },
                dispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * There is no download check and no coroutine here, and hideLoading is called although this
     * path never calls showLoading.
     */
    private fun loadFeaturedArticle(storyFeaturedViewItem: StoryFeaturedViewItem) {
        val storyFeaturedUrl = interactor.getStoryUrl(StoryType.FEATURED, storyFeaturedViewItem.publicationId, storyFeaturedViewItem.issueId, storyFeaturedViewItem.storyId)

        view.loadStory(storyFeaturedUrl, interactor.readerThemeFromPreferences, interactor.fontSizeFromPreferences)
        view.hideLoading()
    }

    /**
     * Works the same way as the featured path, but passes StoryType.PREVIEW.
     */
    private fun loadPreviewArticle(previewArticleViewItem: PreviewArticleViewItem) {
        val previewArticleUrl = interactor.getStoryUrl(StoryType.PREVIEW, previewArticleViewItem.publicationId, previewArticleViewItem.issueId, previewArticleViewItem.storyId)

        view.loadStory(previewArticleUrl, interactor.readerThemeFromPreferences, interactor.fontSizeFromPreferences)
        view.hideLoading()
    }

    /**
     * Only these four themes set a background, each through its own color resource.
     */
    private fun setViewsViewMode() {
        when (interactor.readerThemeFromPreferences) {
            ReaderTheme.LIGHT -> view.setViewsViewMode(android.R.color.white)
            ReaderTheme.SEPIA -> view.setViewsViewMode(R.color.zsdk_sepia_mode_bkg)
            ReaderTheme.GREY -> view.setViewsViewMode(R.color.zsdk_grey_mode_bkg)
            ReaderTheme.DARK -> view.setViewsViewMode(android.R.color.black)
        }
    }

    /**
     * Must be called before loadStory; passing null makes loadStory load nothing.
     */
    fun setStoryViewItem(storyViewItem: BaseStoryViewItem?) {
        this.storyViewItem = storyViewItem
    }

    override fun loadStory() {
        // The background is set before the content loads, so it matches the stored theme.
        setViewsViewMode()

        // There is no else branch, so a null item or any other subtype loads nothing.
        when (val item = storyViewItem) {
            is StoryViewItem -> loadArticle(item)
            is StoryFeaturedViewItem -> loadFeaturedArticle(item)
            is PreviewArticleViewItem -> loadPreviewArticle(item)
        }
    }

    override fun onGalleryClicked(url: String) {
        // Only regular stories open the gallery; for any other item the click is ignored.
        if (storyViewItem is StoryViewItem) {
            CoroutineLauncher.launch(
                    block = {
                        val imageList = interactor.getImageList(storyViewItem!!.issueId, storyViewItem!!.storyId)

                        generateGalleryImages(imageList)
                    },
                    onSuccess = { imageGalleryList ->
                        val imageName = getImageNameFromUrl(url)

                        // Without an image name the gallery still opens, as long as it has images
                        when {
                            // First case: the name was read from the URL and some gallery image
                            // URL contains it, so the gallery opens at that image; for example,
                            // ".../cover.jpg" gives "cover".
                            !StringUtils.isEmptyOrNull(imageName) && galleryImageListContains(imageName, imageGalleryList) -> sdkNavigator.navigateToGalleryActivity(imageGalleryList, imageName!!)
                            // Second case: no name could be read, but the list has images, so the
                            // gallery opens with an empty name.
                            StringUtils.isEmptyOrNull(imageName) && imageGalleryList.isNotEmpty() -> sdkNavigator.navigateToGalleryActivity(imageGalleryList, imageName!!)
                            else -> {
                                // Reached when the name is missing from the list, or when the list
                                // is empty.
                                view.showUnexpectedError()
                                Log.e(TAG, "Error opening gallery: imageName not found")
                            }
                        }
                    },
                    onError = { exception ->
                        view.showUnexpectedError()
                        Log.e(TAG, "Error opening gallery", exception)
                    },
                    dispatchers = calnovoCoroutineDispatchers
            )
        }
    }

    override fun onHyperLinkClickedEvent(url: String) {
        // Only a non-empty absolute URL is opened and tracked, with the view's current story index
        // and ReadMode.TEXT.
        if (!StringUtils.isEmptyOrNull(url) && StringUtils.isAbsoluteUrl(url)) {
            sdkNavigator.navigateToUrl(url)
            view.trackClickReaderHyperlink(storyViewItem!!, view.currentStoryIndex, url, ReadMode.TEXT, false)
        }
    }

    override fun onHyperLinkMailToClickedEvent(mailTo: String) {
        val contact = mailTo.split("mailto:")[1]
        if (StringUtils.isEmail(contact)) {
            sdkNavigator.sendEmailToRecipients(contact)
        }
    }

    /**
     * A load error only hides the spinner; no error message is shown here.
     */
    override fun onLoadingError() {
        view.hideLoading()
    }

    override fun onScroll() {
        // Forwards the scroll event to the view unchanged.
        view.onScrollHtmlBody()
    }

    override fun onScrollEndReached() {
        // Only featured stories show the conversion box when the end of the scroll is reached, and
        // they track its opening with that item.
        if (storyViewItem is StoryFeaturedViewItem) {
            view.showConversionBox()
            view.trackConversionBoxOpened(storyViewItem!! as StoryFeaturedViewItem)
        }
    }

    override fun onWebViewClicked() {
        // Forwards the click to the view unchanged.
        view.onWebViewClicked()
    }
}
