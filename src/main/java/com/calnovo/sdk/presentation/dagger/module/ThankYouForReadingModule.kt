/*
 * Wires the thank-you-for-reading screen under the PerFragment annotation. The view passed to the
 * constructor is bound for the graph, and an interactor is built on the database repository. The
 * presenter joins the view, the interactor, the SDK preferences and the coroutine dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingPresenter

import dagger.Module
import dagger.Provides

@Module
class ThankYouForReadingModule(private val ThankYouForReadingView: ThankYouForReadingContract.View) {

  @PerFragment
  @Provides
  fun provideThankYouForReadingInteractor(databaseRepository: DatabaseRepository):
      ThankYouForReadingInteractor {
    return ThankYouForReadingInteractorImpl(databaseRepository)
  }

  @PerFragment
  @Provides
  fun provideThankYouForReadingPresenter(contract: ThankYouForReadingContract.View,
                                         interactor: ThankYouForReadingInteractor,
                                         calnovoProPreferences: CalnovoProPreferences,
                                         calnovoCoroutineDispatchers: CoroutineDispatchers):
      ThankYouForReadingContract.ViewActions {
    // The contract parameter is filled from provideThankYouForReadingView, so the presenter talks
    // to the same view the fragment supplied.
    return ThankYouForReadingPresenter(contract, interactor, calnovoProPreferences,
        calnovoCoroutineDispatchers)
  }

  @PerFragment
  @Provides
  fun provideThankYouForReadingView(): ThankYouForReadingContract.View {
    return ThankYouForReadingView
  }
}
