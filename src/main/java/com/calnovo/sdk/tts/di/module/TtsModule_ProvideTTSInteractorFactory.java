/*
 * Supplies the TTSInteractor, which the presenter factory takes as its first dependency. It passes
 * a TTSInteractorResourceManager to TtsModule.provideTTSInteractor. The resource manager is
 * fetched from its provider on each get(), and a null result throws a NullPointerException.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideTTSInteractorFactory implements Factory<TTSInteractor> {
  private final TtsModule module;

  private final Provider<TTSInteractorResourceManager> resourceManagerProvider;

  public TtsModule_ProvideTTSInteractorFactory(TtsModule module, Provider<TTSInteractorResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static TtsModule_ProvideTTSInteractorFactory create(TtsModule module, Provider<TTSInteractorResourceManager> resourceManagerProvider) {
    return new TtsModule_ProvideTTSInteractorFactory(module, resourceManagerProvider);
  }

  public static TTSInteractor provideTTSInteractor(TtsModule instance, TTSInteractorResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideTTSInteractor(resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TTSInteractor get() {
    // The resource manager is looked up on each call; whether it is reused is up to its provider.
    return provideTTSInteractor(module, resourceManagerProvider.get());
  }
}
