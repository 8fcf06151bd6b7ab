/*
 * Wires the preview article HTML reader from the view and the IssueTocInformation passed to the
 * constructor. An interactor is built from the user repository and the analytics tracker. The
 * presenter combines that interactor with the navigator, the stored view and the issue
 * information.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.core.tracking.AnalyticsTracker

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlPreviewArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract

import dagger.Module
import dagger.Provides

@Module
class HtmlPreviewArticleReaderModule(private val view: BaseHtmlReaderContract.View,
                                     private val issueTocInformation: IssueTocInformation) {

  @PerActivity
  @Provides
  fun providePreviewArticleReaderInteractor(userRepository: UserRepository,
                                            analyticsRepository: AnalyticsTracker):
      HtmlPreviewArticleReaderInteractor {
    return HtmlPreviewArticleReaderInteractorImpl(
        userRepository,
        analyticsRepository
    )
  }

  @PerActivity
  @Provides
  fun providePreviewArticleReaderPresenter(interactor: HtmlPreviewArticleReaderInteractor,
                                           navigator: SdkNavigator):
      HtmlPreviewArticleContract.ViewActions {
    // Returns the preview-specific ViewActions contract, while the view is bound under the shared
    // BaseHtmlReaderContract.View type; the presenter uses the constructor's view directly.
    return HtmlPreviewArticleReaderPresenter(
        view, interactor, issueTocInformation, navigator)
  }

  @PerActivity
  @Provides
  fun providePreviewArticleView(): BaseHtmlReaderContract.View {
    // HtmlFeaturedArticleReaderModule binds the same view type, so Dagger would reject the two
    // modules in one component.
    return view
  }
}
