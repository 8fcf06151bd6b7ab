/*
 * Declares an activity-scoped component for PdfReaderActivity that uses PdfReaderModule and the
 * application component. ActivityModule is not among its modules.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = PdfReaderModule.class)
public interface PdfReaderComponent {
  void inject(PdfReaderActivity activity);
}
