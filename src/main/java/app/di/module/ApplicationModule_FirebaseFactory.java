/*
 * Turns the module's firebase method into a Factory<FirebaseRepository>: each get() asks
 * contextProvider for the App, hands it to the module and checks the result for null, and nothing
 * is cached here, so repeated calls reach the module repeatedly.
 */
package app.di.module;

import app.presentation.App;
import app.repository.firebase.FirebaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Firebase repository.
 */
public final class ApplicationModule_FirebaseFactory implements Factory<FirebaseRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_FirebaseFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_FirebaseFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_FirebaseFactory(module, contextProvider);
  }

  public static FirebaseRepository firebase(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.firebase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseRepository get() {
    // The App is resolved here at call time rather than in the constructor, so building the
    // factory does not yet ask contextProvider for anything.
    return firebase(module, contextProvider.get());
  }
}
