/*
 * Shows one ad page as an image that fills the screen's width. onCreate injects the presenter, and
 * onCreateView builds the ImageView and keeps it in pageView. onViewCreated then passes the ad
 * from the arguments and the display width in pixels to presenter.loadAd. Results come back
 * through the contract's view callbacks, showAdPage and showUnexpectedError, and onDestroyView
 * clears pageView so that a late bitmap has nowhere to go.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryAdComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import javax.inject.Inject

/**
 * Bundle key under which newInstance stores the ad and onViewCreated reads it back.
 */
private const val ARG_AD = "ARG_AD"

/**
 * An ad page between two stories of the text reader: the page drawn to the screen's width. A tap
 * shows or hides the reader's bars, as on a story.
 */
class StoryAdViewFragment : Fragment(), StoryAdViewContract.View {

    @Inject
    lateinit var presenter: StoryAdViewContract.ViewActions

    private var pageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView and onViewCreated, so the lateinit presenter is
        // set when loadAd is called.
        DaggerReaderStoryAdComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .readerStoryAdModule(ReaderStoryAdModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            contentDescription = getString(R.string.zsdk_story_ad)
            // adjustViewBounds keeps the bitmap's aspect ratio, so the view's height follows the
            // page for the given width.
            adjustViewBounds = true
            // The as? cast gives null when the host activity isn't a HtmlReaderActivityInterface,
            // and then a tap does nothing.
            setOnClickListener { (activity as? HtmlReaderActivityInterface)?.onActionUp() }
            pageView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was made without the ad argument, which newInstance
        // supplies. The width is the whole display's, e.g. 1080 on a 1080-pixel-wide screen, not
        // the container's.
        presenter.loadAd(requireArguments().getParcelable(ARG_AD)!!, resources.displayMetrics.widthPixels)
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so a later showAdPage call finds null and does not draw
        // into, or hold on to, the destroyed ImageView.
        pageView = null
        super.onDestroyView()
    }

    override fun showAdPage(page: Bitmap) {
        pageView?.setImageBitmap(page)
    }

    override fun showUnexpectedError() {
        // Once the fragment is detached there is no activity for the Toast, so the error is
        // skipped.
        if (isAdded) {
            Toast.makeText(activity, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Puts the ad in the arguments, so it is restored with the fragment when the fragment is
         * re-created.
         */
        fun newInstance(ad: StoryAdViewItem) = StoryAdViewFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_AD, ad) }
        }
    }
}
