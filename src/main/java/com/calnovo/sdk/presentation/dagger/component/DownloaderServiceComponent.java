/*
 * Declares a service-scoped component that combines DownloaderServiceModule with the application
 * component's objects. Its one inject method fills a DownloaderService's injected members.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.PerService;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;

import dagger.Component;

@PerService
@Component(dependencies = ApplicationComponent.class, modules = DownloaderServiceModule.class)
public interface DownloaderServiceComponent {
  void inject(DownloaderService service);
}
