/*
 * Supplies the StoryViewInteractor by handing a DatabaseRepository, a UserRepository and a
 * FileSystemRepository to TtsModule.provideStoryViewInteractor. The factory keeps the module and
 * one provider per repository, and fetches all three each time get() runs. It uses
 * Preconditions.checkNotNull, so a null from the module throws instead of being injected.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideStoryViewInteractorFactory implements Factory<StoryViewInteractor> {
  private final TtsModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Construction only records the providers; no repository is created here.
   */
  public TtsModule_ProvideStoryViewInteractorFactory(TtsModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static TtsModule_ProvideStoryViewInteractorFactory create(TtsModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TtsModule_ProvideStoryViewInteractorFactory(module, databaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the repositories; it applies the same null check as
   * get().
   */
  public static StoryViewInteractor provideStoryViewInteractor(TtsModule instance, DatabaseRepository databaseRepository, UserRepository userRepository, FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideStoryViewInteractor(databaseRepository, userRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewInteractor get() {
    // Fetching follows the parameter order: database, then user, then file system.
    return provideStoryViewInteractor(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }
}
