/*
 * Adapts ApplicationModule.appInformation to a Dagger Factory. get() resolves the App from its
 * provider and passes it to the module, which builds a new AppInformationRepositoryImpl on each
 * call.
 */
package app.di.module;

import app.presentation.App;
import app.repository.appinfo.AppInformationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the repository of the installed app's own information.
 */
public final class ApplicationModule_AppInformationFactory implements Factory<AppInformationRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_AppInformationFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_AppInformationFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_AppInformationFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold the module and the App. A null result becomes a
   * NullPointerException with the message shown.
   */
  public static AppInformationRepository appInformation(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.appInformation(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppInformationRepository get() {
    return appInformation(module, contextProvider.get());
  }
}
