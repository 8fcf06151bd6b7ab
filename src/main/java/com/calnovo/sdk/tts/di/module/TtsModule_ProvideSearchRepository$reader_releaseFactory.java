/*
 * Supplies the ReaderSearchRepository through TtsModule.provideSearchRepository$reader_release,
 * built from an HtmlCleanerInteractor, a DatabaseRepository and a FileSystemRepository. The three
 * are held behind providers and fetched only when get() runs, in that order. The module's result
 * is checked, so a null from the module becomes a NullPointerException here instead of reaching
 * whoever is injected with the repository.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideSearchRepository$reader_releaseFactory implements Factory<ReaderSearchRepository> {
  private final TtsModule module;

  private final Provider<HtmlCleanerInteractor> htmlCleanerProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Stores the providers only; no repository or cleaner is requested yet.
   */
  public TtsModule_ProvideSearchRepository$reader_releaseFactory(TtsModule module, Provider<HtmlCleanerInteractor> htmlCleanerProvider, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.htmlCleanerProvider = htmlCleanerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static TtsModule_ProvideSearchRepository$reader_releaseFactory create(TtsModule module, Provider<HtmlCleanerInteractor> htmlCleanerProvider, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TtsModule_ProvideSearchRepository$reader_releaseFactory(module, htmlCleanerProvider, databaseRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * Static route for callers that already hold all three dependencies; it applies the same null
   * check as get().
   */
  public static ReaderSearchRepository provideSearchRepository$reader_release(TtsModule instance, HtmlCleanerInteractor htmlCleaner, DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideSearchRepository$reader_release(htmlCleaner, databaseRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderSearchRepository get() {
    // Values are fetched fresh on every call, so any sharing of the repositories is decided by
    // their providers.
    return provideSearchRepository$reader_release(module, htmlCleanerProvider.get(), databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }
}
