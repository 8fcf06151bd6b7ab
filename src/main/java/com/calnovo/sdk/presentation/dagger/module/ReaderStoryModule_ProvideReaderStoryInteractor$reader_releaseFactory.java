/*
 * Creates the StoryViewInteractor through ReaderStoryModule from database, user and file system
 * repositories. get() resolves the three providers in that order and passes them to the static
 * provideReaderStoryInteractor$reader_release. That method forwards them to the module's method of
 * the same name and throws NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory implements Factory<StoryViewInteractor> {
  private final ReaderStoryModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Only stores the providers; create() passes them in this same order: database, user, file
   * system.
   */
  public ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory create(ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(module, databaseRepositoryProvider,
        userRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * Callers holding the repositories may call this directly. The arguments go to the module in the
   * order received, and a null result throws NullPointerException with the message below.
   */
  public static StoryViewInteractor provideReaderStoryInteractor$reader_release(ReaderStoryModule instance,
      DatabaseRepository databaseRepository, UserRepository userRepository,
      FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideReaderStoryInteractor$reader_release(databaseRepository,
        userRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewInteractor get() {
    // Each call resolves all three providers again and asks the module again; this factory keeps
    // no interactor between calls.
    return provideReaderStoryInteractor$reader_release(module, databaseRepositoryProvider.get(),
        userRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }
}
