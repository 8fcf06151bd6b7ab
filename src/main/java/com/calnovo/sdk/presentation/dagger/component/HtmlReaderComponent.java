/*
 * Declares an activity-scoped component for HtmlReaderActivity that uses HtmlReaderModule and the
 * application component. ActivityModule is not among its modules.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = HtmlReaderModule.class)
public interface HtmlReaderComponent {
  void inject(HtmlReaderActivity activity);
}
