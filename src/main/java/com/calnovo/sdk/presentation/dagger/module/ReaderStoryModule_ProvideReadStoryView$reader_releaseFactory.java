/*
 * Supplies the story view from ReaderStoryModule through its provideReadStoryView$reader_release
 * method and asks the module again on each get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory implements Factory<StoryViewContract.View> {
  private final ReaderStoryModule module;

  public ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(ReaderStoryModule module) {
    this.module = module;
  }

  public static ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory create(ReaderStoryModule module) {
    return new ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(module);
  }

  /**
   * Static form for callers that hold the module instance and want the view without a factory
   * object.
   */
  public static StoryViewContract.View provideReadStoryView$reader_release(ReaderStoryModule instance) {
    // A null view from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideReadStoryView$reader_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewContract.View get() {
    return provideReadStoryView$reader_release(module);
  }
}
