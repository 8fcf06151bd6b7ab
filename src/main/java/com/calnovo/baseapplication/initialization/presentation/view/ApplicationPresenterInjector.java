/*
 * Lets code outside CalnovoApplication set its package-private initializer field. This works only
 * because this class sits in the same package.
 */
package com.calnovo.baseapplication.initialization.presentation.view;

import app.initialization.usecase.ApplicationInitializer;

/**
 * Fills CalnovoApplication.applicationPresenter, the way the component injects the application.
 */
public final class ApplicationPresenterInjector {

  private ApplicationPresenterInjector() {}

  public static void injectApplicationPresenter(
      CalnovoApplication instance, ApplicationInitializer applicationPresenter) {
    instance.applicationPresenter = applicationPresenter;
  }
}
