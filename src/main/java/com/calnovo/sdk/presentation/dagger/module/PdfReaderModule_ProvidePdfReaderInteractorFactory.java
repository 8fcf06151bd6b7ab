/*
 * Produces the PDF reader interactor from PdfReaderModule. Four repository providers, for
 * database, file system, user and reader configuration, are stored at construction and resolved in
 * that order on every get(). The resolved repositories go to the static
 * providePdfReaderInteractor. That method forwards them to the module and throws
 * NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderInteractorFactory implements Factory<PdfReaderInteractor> {
  private final PdfReaderModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Unlike the HTML reader interactor factory, this one also needs a file system repository,
   * passed second to the module.
   */
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  /**
   * Only stores the providers; none of them is called until get(), so their cost is paid only when
   * an interactor is requested.
   */
  public PdfReaderModule_ProvidePdfReaderInteractorFactory(PdfReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  public static PdfReaderModule_ProvidePdfReaderInteractorFactory create(PdfReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new PdfReaderModule_ProvidePdfReaderInteractorFactory(module, databaseRepositoryProvider,
        fileSystemRepositoryProvider, userRepositoryProvider, readerConfigurationRepositoryProvider);
  }

  /**
   * Callers holding the four repositories can use this directly. The arguments must follow the
   * module method's order, and the result is whatever the module returns once the null check
   * passes.
   */
  public static PdfReaderInteractor providePdfReaderInteractor(PdfReaderModule instance,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
      UserRepository userRepository, ReaderConfigurationRepository readerConfigurationRepository) {
    return Preconditions.checkNotNull(
        instance.providePdfReaderInteractor(databaseRepository, fileSystemRepository, userRepository,
            readerConfigurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PdfReaderInteractor get() {
    // Each call resolves all four providers again and calls the module again. This factory keeps
    // no interactor, so reuse depends on how the providers and the module are scoped.
    return providePdfReaderInteractor(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(),
        userRepositoryProvider.get(), readerConfigurationRepositoryProvider.get());
  }
}
