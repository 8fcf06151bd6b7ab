/*
 * Supplies the TTSInteractorResourceManager by passing the Application and a
 * FirebaseNaturalLanguage instance to TtsModule.provideTTSInteractorResourceManager. Both come
 * from providers on each get(), the Application first. The module's result is checked for null.
 * The FirebaseNaturalLanguage value is named languageIdentifier here, and the factory only passes
 * it on.
 */
package com.calnovo.sdk.tts.di.module;

import android.app.Application;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideTTSInteractorResourceManagerFactory implements Factory<TTSInteractorResourceManager> {
  private final TtsModule module;

  private final Provider<Application> appProvider;

  private final Provider<FirebaseNaturalLanguage> languageIdentifierProvider;

  public TtsModule_ProvideTTSInteractorResourceManagerFactory(TtsModule module, Provider<Application> appProvider, Provider<FirebaseNaturalLanguage> languageIdentifierProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.languageIdentifierProvider = languageIdentifierProvider;
  }

  public static TtsModule_ProvideTTSInteractorResourceManagerFactory create(TtsModule module, Provider<Application> appProvider, Provider<FirebaseNaturalLanguage> languageIdentifierProvider) {
    return new TtsModule_ProvideTTSInteractorResourceManagerFactory(module, appProvider, languageIdentifierProvider);
  }

  public static TTSInteractorResourceManager provideTTSInteractorResourceManager(TtsModule instance, Application app, FirebaseNaturalLanguage languageIdentifier) {
    return Preconditions.checkNotNull(instance.provideTTSInteractorResourceManager(app, languageIdentifier), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TTSInteractorResourceManager get() {
    // Both providers are asked only at call time, so creating the factory does not yet obtain the
    // FirebaseNaturalLanguage instance.
    return provideTTSInteractorResourceManager(module, appProvider.get(), languageIdentifierProvider.get());
  }
}
