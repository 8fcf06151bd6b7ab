/*
 * Builds the HTML issue reader for one story. The activity supplies its view, the issue
 * information and the story id, and the providers assemble the interactor, a story view item
 * creator and the presenter. The presenter ties these together with bookmarks, navigation,
 * analytics and coroutine dispatchers. The view reaches the presenter through
 * provideHtmlReaderView, while the issue information and story id go straight from the module's
 * fields. A thank-you-page flag is read from the SDK preferences and passed in under a name
 * qualifier.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlReaderPresenter
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class HtmlReaderModule(private val htmlReaderView: HtmlReaderContract.View,
                       private val issueInformation: IssueInformation,
                       private val storyId: Int) {

  @PerActivity
  @Provides
  @Named("hasThankYouPage")
  fun provideHasThankYouPage(): Boolean {
    // The @Named qualifier keeps this Boolean apart from any other Boolean binding, and the
    // consumer must carry the same name. The value is read from the preferences when Dagger calls
    // this provider, not on every later use.
    return CalnovoPro.sdk().preferences.hasThankYouPage()
  }

  @PerActivity
  @Provides
  fun provideHtmlReaderInteractor(
      databaseRepository: DatabaseRepository,
      userRepository: UserRepository,
      readerConfigurationRepository: ReaderConfigurationRepository): HtmlReaderInteractor {
    return HtmlReaderInteractorImpl(
        databaseRepository,
        userRepository, readerConfigurationRepository
    )
  }

  @PerActivity
  @Provides
  fun provideHtmlReaderPresenter(
      contract: HtmlReaderContract.View,
      interactor: HtmlReaderInteractor,
      bookmarkInteractor: BookmarkInteractor,
      sdkNavigator: SdkNavigator,
      @Named("hasThankYouPage") hasThankYouPage: Boolean,
      engineManager: CalnovoProEngine,
      calnovoAnalyticsRepository: AnalyticsTracker,
      userRepository: UserRepository,
      storyViewItemCreator: StoryViewItemCreator,
      coroutineDispatchers: CoroutineDispatchers
  ): HtmlReaderContract.ViewActions {
    // Argument order follows the presenter's constructor, not this method's parameters: issue
    // information comes first, the flag comes after the engine, and the story id comes before the
    // analytics tracker.
    return HtmlReaderPresenter(
        issueInformation,
        contract,
        interactor,
        bookmarkInteractor,
        sdkNavigator,
        engineManager,
        hasThankYouPage,
        storyId,
        calnovoAnalyticsRepository,
        userRepository,
        storyViewItemCreator,
        coroutineDispatchers
    )
  }

  @PerActivity
  @Provides
  fun provideHtmlReaderView(): HtmlReaderContract.View {
    return htmlReaderView
  }

  @PerActivity
  @Provides
  fun provideStoryViewItemCreator(fileSystemRepository: FileSystemRepository):
      StoryViewItemCreator {
    return StoryViewItemCreator(fileSystemRepository)
  }
}
