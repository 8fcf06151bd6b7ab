/*
 * Builds the ReaderCustomizationInteractor through PdfReaderModule from a user repository and a
 * reader configuration repository. get() resolves both providers, user first, and passes them to
 * the static providesReaderCustomizationInteractor. That method calls the module and rejects a
 * null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidesReaderCustomizationInteractorFactory
    implements Factory<ReaderCustomizationInteractor> {
  /**
   * Holds the module whose providesReaderCustomizationInteractor builds the result on every call.
   */
  private final PdfReaderModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(PdfReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static PdfReaderModule_ProvidesReaderCustomizationInteractorFactory create(PdfReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider,
        readerConfigurationRepositoryProvider);
  }

  /**
   * A caller that already has both repositories can use this directly. The module's return value
   * passes through unchanged if it is non-null; otherwise this throws NullPointerException with
   * the message below.
   */
  public static ReaderCustomizationInteractor providesReaderCustomizationInteractor(PdfReaderModule instance,
      UserRepository userRepository, ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(
        instance.providesReaderCustomizationInteractor(userRepository, readerConfigurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderCustomizationInteractor get() {
    // Both providers are queried again on every call, and no interactor is kept between calls.
    return providesReaderCustomizationInteractor(module, userRepositoryProvider.get(),
        readerConfigurationRepositoryProvider.get());
  }
}
