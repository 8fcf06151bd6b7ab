/*
 * Declares a fragment-scoped component for StoryAdViewFragment built from ReaderStoryAdModule and
 * the application component. DaggerReaderStoryAdComponent implements it.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerFragment;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ReaderStoryAdModule.class)
public interface ReaderStoryAdComponent {
  void inject(StoryAdViewFragment fragment);
}
