/*
 * Builds the PDF issue reader. The activity passes its view and the issue information, and the
 * providers build an interactor, a reader customization interactor and the presenter. The same
 * issue information goes to both the interactor and the presenter. The presenter gets the view
 * through providePdfReaderView and the customization interactor through
 * providesReaderCustomizationInteractor. It also takes bookmarks, navigation, the engine, the user
 * repository, analytics and dispatchers from elsewhere in the graph.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractorImpl
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.PdfReaderPresenter
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract

import dagger.Module
import dagger.Provides

@Module
class PdfReaderModule(private val pdfReaderView: PdfReaderContract.View,
                      private val issueInformation: IssueInformation) {

  @PerActivity
  @Provides
  fun providePdfReaderInteractor(databaseRepository: DatabaseRepository,
                                 fileSystemRepository: FileSystemRepository,
                                 userRepository: UserRepository,
                                 readerConfigurationRepository:
                                 ReaderConfigurationRepository): PdfReaderInteractor {
    // Issue information comes from the module, not the graph, and is the third argument of the
    // constructor.
    return PdfReaderInteractorImpl(databaseRepository, fileSystemRepository, issueInformation,
        userRepository, readerConfigurationRepository)
  }

  @PerActivity
  @Provides
  fun providePdfReaderPresenter(view: PdfReaderContract.View?,
                                interactor: PdfReaderInteractor?,
                                bookmarkInteractor: BookmarkInteractor?,
                                readerCustomizationInteractor:
                                ReaderCustomizationInteractor?,
                                navigator: SdkNavigator?,
                                engine: CalnovoProEngine?,
                                repository: UserRepository?,
                                analyticsTracker: AnalyticsTracker?,
                                dispatchers: CoroutineDispatchers?):
      PdfReaderContract.ViewActions {
    // All parameters are declared nullable and are handed to the presenter without checks.
    return PdfReaderPresenter(issueInformation, view, interactor, bookmarkInteractor,
        readerCustomizationInteractor, navigator, engine, repository, analyticsTracker, dispatchers)
  }

  @PerActivity
  @Provides
  fun providePdfReaderView(): PdfReaderContract.View {
    return pdfReaderView
  }

  @PerActivity
  @Provides
  fun providesReaderCustomizationInteractor(userRepository: UserRepository,
                                            readerConfigurationRepository:
                                            ReaderConfigurationRepository):
      ReaderCustomizationInteractor {
    // Built the same way as in HowToNavigateModule; providePdfReaderPresenter depends on this
    // binding.
    return ReaderCustomizationInteractorImpl(userRepository, readerConfigurationRepository)
  }
}
