package com.calnovo.sdk.domain.interactor

import android.graphics.Bitmap

/**
 * The ad pages of a downloaded issue.
 */
interface StoryAdViewInteractor {
    fun getAdPage(publicationId: Int, issueId: Int, page: Int, width: Int): Bitmap
}
