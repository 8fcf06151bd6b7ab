/*
 * Dagger component that injects the thank-you-for-reading fragment, drawing bindings from
 * ApplicationComponent and ThankYouForReadingModule, with PerFragment-scoped objects living as
 * long as each component instance.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerFragment;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ThankYouForReadingModule.class)
public interface ThankYouForReadingComponent {
  /**
   * Building the component needs an ApplicationComponent instance, because it is a component
   * dependency.
   */
  void inject(ThankYouForReadingFragment fragment);
}
