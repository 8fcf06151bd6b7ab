/*
 * Builds the HTML reader interactor through HtmlReaderModule. get() takes one database, one user
 * and one reader-configuration repository from their providers and passes them to the static
 * provideHtmlReaderInteractor. That method forwards them to the module and rejects a null result.
 * A caller that already holds the three repositories can use the static method and skip the
 * providers.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideHtmlReaderInteractorFactory implements Factory<HtmlReaderInteractor> {
  /**
   * Holds the module whose provideHtmlReaderInteractor builds the result; every get() call uses
   * this same module.
   */
  private final HtmlReaderModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public HtmlReaderModule_ProvideHtmlReaderInteractorFactory(HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static HtmlReaderModule_ProvideHtmlReaderInteractorFactory create(HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderInteractorFactory(module, databaseRepositoryProvider,
        userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null; otherwise it
   * returns the module's object unchanged.
   */
  public static HtmlReaderInteractor provideHtmlReaderInteractor(HtmlReaderModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderInteractor(databaseRepository, userRepository,
        readerConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderInteractor get() {
    // The providers are resolved on each call, left to right, in the order the module method
    // expects. If a provider throws, the call stops before the module is reached.
    return provideHtmlReaderInteractor(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(),
        readerConfigurationRepositoryProvider.get());
  }
}
