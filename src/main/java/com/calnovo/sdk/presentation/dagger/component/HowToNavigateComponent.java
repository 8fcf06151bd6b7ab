/*
 * Declares an activity-scoped component that joins ActivityModule and HowToNavigateModule to the
 * application component. Code injected into HowToNavigateActivity can receive the Activity given
 * to ActivityModule.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HowToNavigateModule.class})
public interface HowToNavigateComponent {
  void inject(HowToNavigateActivity activity);
}
