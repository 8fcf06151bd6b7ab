/*
 * Builds a StoryViewPresenter on request by asking the stored ReaderStoryModule for one. The
 * module is fed a view contract, a StoryViewInteractor, an SdkNavigator, a FileSystemRepository
 * and the coroutine dispatchers. The factory keeps the module and one Provider per argument. Each
 * get call pulls a value from every Provider in parameter order and hands them to the static
 * method, which calls the module and refuses a null result. The public constructor and the static
 * create build the same factory.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory implements Factory<StoryViewPresenter> {
  private final ReaderStoryModule module;

  private final Provider<StoryViewContract.View> contractProvider;

  private final Provider<StoryViewInteractor> interactorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory create(ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(module, contractProvider,
        interactorProvider, sdkNavigatorProvider, fileSystemRepositoryProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds the resolved arguments.
   * Preconditions.checkNotNull throws a NullPointerException with the given message when the
   * module method returns null, so a null presenter never leaves this factory.
   */
  public static StoryViewPresenter provideReaderStoryPresenter$reader_release(ReaderStoryModule instance,
      StoryViewContract.View contract, StoryViewInteractor interactor, SdkNavigator sdkNavigator,
      FileSystemRepository fileSystemRepository, CoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideReaderStoryPresenter$reader_release(contract, interactor,
        sdkNavigator, fileSystemRepository, calnovoCoroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewPresenter get() {
    // Nothing is cached here: every get asks each Provider again and calls the module method
    // again, so whether presenters are shared is up to the Providers and the module.
    return provideReaderStoryPresenter$reader_release(module, contractProvider.get(), interactorProvider.get(),
        sdkNavigatorProvider.get(), fileSystemRepositoryProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
