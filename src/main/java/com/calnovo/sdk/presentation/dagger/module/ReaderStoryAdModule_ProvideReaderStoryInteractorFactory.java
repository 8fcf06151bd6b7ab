/*
 * Creates the StoryAdViewInteractor through ReaderStoryAdModule from database, file system and
 * user repositories. get() resolves the three providers in that order and passes them to the
 * static provideReaderStoryInteractor. That method forwards them to the module and throws
 * NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryInteractorFactory implements Factory<StoryAdViewInteractor> {
  private final ReaderStoryAdModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps the providers without resolving them; create() is an equivalent static entry point.
   */
  public ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static ReaderStoryAdModule_ProvideReaderStoryInteractorFactory create(ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(module, databaseRepositoryProvider,
        fileSystemRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The argument order, database then file system then user, matches the module method. The
   * ReaderStoryModule interactor factory takes the user repository before the file system one, so
   * calls to the two factories cannot share an argument order.
   */
  public static StoryAdViewInteractor provideReaderStoryInteractor(ReaderStoryAdModule instance,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
      UserRepository userRepository) {
    return Preconditions.checkNotNull(
        instance.provideReaderStoryInteractor(databaseRepository, fileSystemRepository, userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryAdViewInteractor get() {
    // No interactor is cached here; each call resolves all three providers and calls the module
    // again.
    return provideReaderStoryInteractor(module, databaseRepositoryProvider.get(),
        fileSystemRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
