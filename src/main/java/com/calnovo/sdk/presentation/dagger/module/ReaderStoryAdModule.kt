/*
 * Wires an ad page inside the story reader under the PerFragment annotation. The fragment's view
 * is bound for the graph, and an interactor is built from the database, file system and user
 * repositories. The presenter joins that interactor to the view and the coroutine dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryAdViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract

import dagger.Module
import dagger.Provides

@Module
class ReaderStoryAdModule(private val view: StoryAdViewContract.View) {

  @PerFragment
  @Provides
  fun provideReadAdView(): StoryAdViewContract.View {
    return view
  }

  @PerFragment
  @Provides
  fun provideReaderStoryInteractor(databaseRepository: DatabaseRepository,
                                   fileSystemRepository: FileSystemRepository,
                                   userRepository: UserRepository): StoryAdViewInteractor {
    return StoryAdViewInteractorImpl(databaseRepository, fileSystemRepository, userRepository)
  }

  @PerFragment
  @Provides
  fun provideReaderStoryPresenter(contract: StoryAdViewContract.View,
                                  interactor: StoryAdViewInteractor,
                                  calnovoCoroutineDispatchers: CoroutineDispatchers):
      StoryAdViewContract.ViewActions {
    // The contract parameter resolves to the view from provideReadAdView. The presenter
    // constructor takes the interactor before the view, unlike this method's parameter order.
    return StoryAdViewPresenter(interactor, contract, calnovoCoroutineDispatchers)
  }
}
