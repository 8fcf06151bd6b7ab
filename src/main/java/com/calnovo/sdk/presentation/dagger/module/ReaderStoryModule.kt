/*
 * Wires a single story page of the reader under the PerFragment annotation. The fragment's view is
 * bound for the graph, and an interactor reads from the database, user and file system
 * repositories. The presenter combines the view, the interactor, the navigator, the file system
 * repository and the dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryViewContract

import dagger.Module
import dagger.Provides

@Module
class ReaderStoryModule(private val view: StoryViewContract.View) {

  @PerFragment
  @Provides
  @JvmName("provideReadStoryView\$reader_release")
  internal fun provideReadStoryView(): StoryViewContract.View {
    // Each internal provider here carries @JvmName, so its JVM name stays fixed for callers
    // outside the Kotlin module.
    return view
  }

  @PerFragment
  @Provides
  @JvmName("provideReaderStoryInteractor\$reader_release")
  internal fun provideReaderStoryInteractor(databaseRepository: DatabaseRepository,
                                            userRepository: UserRepository,
                                            fileSystemRepository: FileSystemRepository):
      StoryViewInteractor {
    // The constructor order is database, user, file system, which differs from the parameter order
    // above.
    return StoryViewInteractorImpl(databaseRepository, userRepository, fileSystemRepository)
  }

  @PerFragment
  @Provides
  @JvmName("provideReaderStoryPresenter\$reader_release")
  internal fun provideReaderStoryPresenter(contract: StoryViewContract.View,
                                           interactor: StoryViewInteractor,
                                           sdkNavigator: SdkNavigator,
                                           fileSystemRepository: FileSystemRepository,
                                           calnovoCoroutineDispatchers: CoroutineDispatchers):
      StoryViewPresenter {
    // Returns the concrete StoryViewPresenter, so injection points must request that class rather
    // than a ViewActions interface.
    return StoryViewPresenter(contract, interactor, sdkNavigator, fileSystemRepository,
        calnovoCoroutineDispatchers)
  }
}
