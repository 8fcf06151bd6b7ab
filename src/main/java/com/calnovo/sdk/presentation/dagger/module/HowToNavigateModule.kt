/*
 * Supplies the how-to-navigate screen with a presenter. The presenter is wired to the view held by
 * the module and to a reader customization interactor built from the user and reader configuration
 * repositories.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HowToNavigatePresenter
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract

import dagger.Module
import dagger.Provides

@Module
class HowToNavigateModule(private val view: HowToNavigateContract.View) {

  @PerActivity
  @Provides
  fun provideHowToNavigatePresenter(readerCustomizationInteractor: ReaderCustomizationInteractor):
      HowToNavigateContract.ViewActions {
    // The view comes straight from the constructor, because this module declares no View binding.
    return HowToNavigatePresenter(view, readerCustomizationInteractor)
  }

  @PerActivity
  @Provides
  fun providesReaderCustomizationInteractor(userRepository: UserRepository,
                                            readerConfigurationRepository:
                                            ReaderConfigurationRepository):
      ReaderCustomizationInteractor {
    // PdfReaderModule provides the same type in the same way; installing both modules in one
    // component would give Dagger a duplicate binding.
    return ReaderCustomizationInteractorImpl(userRepository, readerConfigurationRepository)
  }
}
