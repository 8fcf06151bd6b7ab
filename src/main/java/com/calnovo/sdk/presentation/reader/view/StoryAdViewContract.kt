/*
 * StoryAdViewPresenter answers loadAd through CoroutineLauncher with showAdPage on success or with
 * showUnexpectedError on failure.
 */
package com.calnovo.sdk.presentation.reader.view

import android.graphics.Bitmap
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem

/**
 * An ad page of the text reader.
 */
interface StoryAdViewContract {

    interface View {
        fun showAdPage(page: Bitmap)
        fun showUnexpectedError()
    }

    interface ViewActions {
        fun loadAd(ad: StoryAdViewItem, width: Int)
    }
}
