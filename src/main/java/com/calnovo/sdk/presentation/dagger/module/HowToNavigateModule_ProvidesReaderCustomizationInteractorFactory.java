/*
 * Builds a ReaderCustomizationInteractor from a UserRepository and a ReaderConfigurationRepository
 * by passing both to HowToNavigateModule.providesReaderCustomizationInteractor. The instance
 * method get() fetches both repositories and forwards them to the static method. Callers that
 * already hold the repositories can call the static method directly and skip the providers.
 * Nothing is stored between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
  private final HowToNavigateModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  /**
   * Only keeps references; the repository providers are not touched until get() is called.
   */
  public HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(
      HowToNavigateModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory create(
      HowToNavigateModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  public static ReaderCustomizationInteractor providesReaderCustomizationInteractor(
      HowToNavigateModule instance, UserRepository userRepository,
      ReaderConfigurationRepository readerConfigurationRepository) {
    // Repositories are forwarded by position, user repository first. A null result triggers a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providesReaderCustomizationInteractor(userRepository, readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderCustomizationInteractor get() {
    // Both providers are queried in order on each call, so every request for the interactor runs
    // the module method again.
    return providesReaderCustomizationInteractor(module, userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }
}
