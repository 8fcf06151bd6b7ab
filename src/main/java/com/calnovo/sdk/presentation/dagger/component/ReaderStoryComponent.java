/*
 * Declares a fragment-scoped component for StoryViewFragment built from ReaderStoryModule and the
 * application component. DaggerReaderStoryComponent implements it.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerFragment;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ReaderStoryModule.class)
public interface ReaderStoryComponent {
  void inject(StoryViewFragment fragment);
}
