package com.calnovo.baseapplication.initialization.presentation.view;

import app.di.component.ApplicationComponent;
import app.di.component.DaggerApplicationComponent;
import app.di.module.ApplicationModule;
import app.initialization.usecase.ApplicationInitializer;
import app.presentation.App;
import app.reader.di.ReaderModule;
import com.calnovo.sdk.CalnovoPro;

/**
 * The app's Application: builds the application component, injects its presenter and runs the
 * start-up steps (trackers, reader SDK, Branch, library sync).
 */
public class CalnovoApplication extends App {

  ApplicationInitializer applicationPresenter;

  private ApplicationComponent applicationComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    applicationComponent =
        DaggerApplicationComponent.builder()
            .applicationModule(new ApplicationModule(this))
            .initializationModule(new ReaderModule(this))
            .build();
    applicationComponent.inject(this);
    applicationPresenter.initializeCalnovoApplication();
    // The reader reaches the backend through the app's client, so it is served as the signed-in user.
    CalnovoPro.sdk().setHttpClient(applicationComponent.retrofitAdapter().getRetrofit());
  }

  public ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }
}
