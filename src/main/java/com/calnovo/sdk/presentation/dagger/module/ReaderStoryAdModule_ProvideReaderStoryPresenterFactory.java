/*
 * Builds the story ad presenter, a StoryAdViewContract.ViewActions, through ReaderStoryAdModule
 * from the ad view, its interactor and coroutine dispatchers. Each is held as a Provider, resolved
 * when get() runs, and passed through the static provideReaderStoryPresenter to the module. The
 * module's result must be non-null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryPresenterFactory
    implements Factory<StoryAdViewContract.ViewActions> {
  private final ReaderStoryAdModule module;

  /**
   * Despite its name, this yields the StoryAdViewContract.View, which the module receives as
   * contract.
   */
  private final Provider<StoryAdViewContract.View> contractProvider;

  private final Provider<StoryAdViewInteractor> interactorProvider;

  /**
   * Supplies the CoroutineDispatchers that the module receives when it builds the presenter.
   */
  private final Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider, Provider<StoryAdViewInteractor> interactorProvider,
      Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static ReaderStoryAdModule_ProvideReaderStoryPresenterFactory create(ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider, Provider<StoryAdViewInteractor> interactorProvider,
      Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(module, contractProvider, interactorProvider,
        calnovoCoroutineDispatchersProvider);
  }

  /**
   * Adds only a null check around the module call and throws NullPointerException with the message
   * below on null.
   */
  public static StoryAdViewContract.ViewActions provideReaderStoryPresenter(ReaderStoryAdModule instance,
      StoryAdViewContract.View contract, StoryAdViewInteractor interactor,
      CoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(
        instance.provideReaderStoryPresenter(contract, interactor, calnovoCoroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryAdViewContract.ViewActions get() {
    // Resolves the view, interactor and dispatchers left to right on each call; nothing is cached
    // in this factory.
    return provideReaderStoryPresenter(module, contractProvider.get(), interactorProvider.get(),
        calnovoCoroutineDispatchersProvider.get());
  }
}
