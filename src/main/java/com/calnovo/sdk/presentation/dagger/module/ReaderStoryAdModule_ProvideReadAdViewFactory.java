/*
 * Supplies the story ad view from ReaderStoryAdModule through a Dagger Factory that asks the
 * module on each get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryAdModule_ProvideReadAdViewFactory implements Factory<StoryAdViewContract.View> {
  private final ReaderStoryAdModule module;

  public ReaderStoryAdModule_ProvideReadAdViewFactory(ReaderStoryAdModule module) {
    this.module = module;
  }

  public static ReaderStoryAdModule_ProvideReadAdViewFactory create(ReaderStoryAdModule module) {
    return new ReaderStoryAdModule_ProvideReadAdViewFactory(module);
  }

  public static StoryAdViewContract.View provideReadAdView(ReaderStoryAdModule instance) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null view.
    return Preconditions.checkNotNull(instance.provideReadAdView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryAdViewContract.View get() {
    return provideReadAdView(module);
  }
}
