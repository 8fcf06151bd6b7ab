/*
 * Declares an activity-scoped component that joins ActivityModule and
 * HtmlFeaturedArticleReaderModule to the application component. Injected members of
 * HtmlFeaturedArticleReaderActivity can therefore take the Activity held by ActivityModule.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HtmlFeaturedArticleReaderModule.class})
public interface HtmlFeaturedArticleReaderComponent {
  void inject(HtmlFeaturedArticleReaderActivity activity);
}
