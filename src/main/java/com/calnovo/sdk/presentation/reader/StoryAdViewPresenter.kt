package com.calnovo.sdk.presentation.reader

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract

/**
 * Draws the ad page in the background and shows it; a page that can't be drawn shows the error.
 */
class StoryAdViewPresenter(
    private val interactor: StoryAdViewInteractor,
    private val view: StoryAdViewContract.View,
    private val dispatchers: CoroutineDispatchers
) : StoryAdViewContract.ViewActions {

    override fun loadAd(ad: StoryAdViewItem, width: Int) {
        CoroutineLauncher.launch(
            block = { interactor.getAdPage(ad.publicationId, ad.issueId, ad.page, width) },
            onSuccess = { view.showAdPage(it) },
            onError = { view.showUnexpectedError() },
            dispatchers = dispatchers
        )
    }
}
