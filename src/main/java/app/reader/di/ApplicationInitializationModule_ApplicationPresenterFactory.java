/*
 * Dagger factory that turns the ApplicationInteractor provider into an ApplicationInitializer
 * through ReaderModule.provideApplicationPresenter. Each get() resolves the interactor and calls
 * that module method again, keeping nothing.
 */
package app.reader.di;

import app.initialization.interactor.ApplicationInteractor;
import app.initialization.usecase.ApplicationInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application initializer that runs the startup steps.
 */
public final class ApplicationInitializationModule_ApplicationPresenterFactory implements Factory<ApplicationInitializer> {
  private final ReaderModule module;

  private final Provider<ApplicationInteractor> applicationInteractorProvider;

  public ApplicationInitializationModule_ApplicationPresenterFactory(ReaderModule module, Provider<ApplicationInteractor> applicationInteractorProvider) {
    this.module = module;
    this.applicationInteractorProvider = applicationInteractorProvider;
  }

  public static ApplicationInitializationModule_ApplicationPresenterFactory create(ReaderModule module, Provider<ApplicationInteractor> applicationInteractorProvider) {
    return new ApplicationInitializationModule_ApplicationPresenterFactory(module, applicationInteractorProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException with the message below, since the
   * binding is not nullable.
   */
  public static ApplicationInitializer provideApplicationPresenter(ReaderModule instance, ApplicationInteractor applicationInteractor) {
    return Preconditions.checkNotNull(instance.provideApplicationPresenter(applicationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApplicationInitializer get() {
    // The interactor is resolved at every call, so each initializer receives whatever the
    // interactor provider returns at that moment.
    return provideApplicationPresenter(module, applicationInteractorProvider.get());
  }
}
