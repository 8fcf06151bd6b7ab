/*
 * Dagger component for the article player screen: it combines ApplicationComponent's bindings with
 * TtsModule, scopes them @PerActivity and fills ArticlePlayerActivity's @Inject fields.
 */
package com.calnovo.sdk.tts.di.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent;
import com.calnovo.sdk.tts.di.module.TtsModule;
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = TtsModule.class)
public interface TtsComponent {
  void inject(ArticlePlayerActivity activity);
}
