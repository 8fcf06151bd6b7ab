/*
 * Creates the StoryViewItemCreator by passing a FileSystemRepository, fetched from its provider
 * when get() runs, to HtmlReaderModule.provideStoryViewItemCreator. The static method takes the
 * repository directly and adds only a null check on the module's result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideStoryViewItemCreatorFactory implements Factory<StoryViewItemCreator> {
  private final HtmlReaderModule module;

  /**
   * This provider is read only inside get(), so constructing the factory does not touch the file
   * system repository.
   */
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public HtmlReaderModule_ProvideStoryViewItemCreatorFactory(HtmlReaderModule module,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static HtmlReaderModule_ProvideStoryViewItemCreatorFactory create(HtmlReaderModule module,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new HtmlReaderModule_ProvideStoryViewItemCreatorFactory(module, fileSystemRepositoryProvider);
  }

  public static StoryViewItemCreator provideStoryViewItemCreator(HtmlReaderModule instance,
      FileSystemRepository fileSystemRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null;
    // otherwise the module's creator is returned as is.
    return Preconditions.checkNotNull(instance.provideStoryViewItemCreator(fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewItemCreator get() {
    // The repository is fetched again on every call, and this factory does not keep the creator it
    // returns.
    return provideStoryViewItemCreator(module, fileSystemRepositoryProvider.get());
  }
}
