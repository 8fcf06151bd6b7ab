/*
 * Produces the HowToNavigateContract.ViewActions presenter by resolving a
 * ReaderCustomizationInteractor and passing it to
 * HowToNavigateModule.provideHowToNavigatePresenter. get() performs the lookup and delegates to
 * the static method, which can also be called with an interactor already in hand. Each call
 * reaches the module again, because this class caches nothing.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HowToNavigateModule_ProvideHowToNavigatePresenterFactory implements Factory<HowToNavigateContract.ViewActions> {
  private final HowToNavigateModule module;

  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

  public HowToNavigateModule_ProvideHowToNavigatePresenterFactory(HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    this.module = module;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
  }

  public static HowToNavigateModule_ProvideHowToNavigatePresenterFactory create(
      HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    return new HowToNavigateModule_ProvideHowToNavigatePresenterFactory(module, readerCustomizationInteractorProvider);
  }

  public static HowToNavigateContract.ViewActions provideHowToNavigatePresenter(
      HowToNavigateModule instance, ReaderCustomizationInteractor readerCustomizationInteractor) {
    // A null presenter from the module fails fast with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideHowToNavigatePresenter(readerCustomizationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HowToNavigateContract.ViewActions get() {
    // The interactor is fetched from its provider on every call, so the interactor's lifetime
    // follows that provider's scoping.
    return provideHowToNavigatePresenter(module, readerCustomizationInteractorProvider.get());
  }
}
