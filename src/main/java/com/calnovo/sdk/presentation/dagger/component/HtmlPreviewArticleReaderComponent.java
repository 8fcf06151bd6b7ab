/*
 * Declares an activity-scoped component that joins ActivityModule and
 * HtmlPreviewArticleReaderModule to the application component. Its inject method fills
 * HtmlPreviewArticleReaderActivity, whose dependencies can take the bound Activity.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HtmlPreviewArticleReaderModule.class})
public interface HtmlPreviewArticleReaderComponent {
  void inject(HtmlPreviewArticleReaderActivity activity);
}
