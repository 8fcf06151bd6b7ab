/*
 * Supplies the StoryPlainContentsManager from TtsModule.provideStoryPlainContentsManager. That
 * method needs no other dependency, so only the module is kept. A null from the module becomes a
 * NullPointerException.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TtsModule_ProvideStoryPlainContentsManagerFactory implements Factory<StoryPlainContentsManager> {
  private final TtsModule module;

  public TtsModule_ProvideStoryPlainContentsManagerFactory(TtsModule module) {
    this.module = module;
  }

  public static TtsModule_ProvideStoryPlainContentsManagerFactory create(TtsModule module) {
    return new TtsModule_ProvideStoryPlainContentsManagerFactory(module);
  }

  public static StoryPlainContentsManager provideStoryPlainContentsManager(TtsModule instance) {
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryPlainContentsManager get() {
    // Calls the module on every get(); this class keeps no instance.
    return provideStoryPlainContentsManager(module);
  }
}
