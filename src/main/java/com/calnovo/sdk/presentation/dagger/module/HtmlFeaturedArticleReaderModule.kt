/*
 * Wires the featured article HTML reader. The module holds the view and the article information,
 * binds the view for the graph, and builds an interactor from the user repository. The presenter
 * receives the view back through that binding, together with the interactor, the navigator and the
 * stored article information.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlFeaturedArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract

import dagger.Module
import dagger.Provides

@Module
class HtmlFeaturedArticleReaderModule(private val view: BaseHtmlReaderContract.View,
                               private val featuredArticleInformation:
                                               FeaturedArticleInformation) {

  @PerActivity
  @Provides
  fun provideHtmlFeaturedArticleReaderInteractor(
          userRepository: UserRepository): HtmlFeaturedArticleReaderInteractor {
    return HtmlFeaturedArticleReaderInteractorImpl(userRepository)
  }

  @PerActivity
  @Provides
  fun provideHtmlFeaturedArticleReaderPresenter(
          view: BaseHtmlReaderContract.View?,
          interactor: HtmlFeaturedArticleReaderInteractor?,
          navigator: SdkNavigator?): BaseHtmlReaderContract.ViewActions {
    // The view parameter shadows the module's view property, so the presenter receives the
    // graph-supplied instance, which provideHtmlReaderView sets to that same property.
    return HtmlFeaturedArticleReaderPresenter(view, interactor, featuredArticleInformation,
        navigator)
  }

  @PerActivity
  @Provides
  fun provideHtmlReaderView(): BaseHtmlReaderContract.View {
    return view
  }
}
