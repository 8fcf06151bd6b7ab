/*
 * Adapts ApplicationModule.databaseHelper to a Dagger Factory. get() resolves the App from its
 * provider, and the module constructs a new DatabaseHelper over it on every call rather than
 * reusing one.
 */
package app.di.module;

import app.data.database.DatabaseHelper;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ORMLite helper of the application database.
 */
public final class ApplicationModule_DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_DatabaseHelperFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_DatabaseHelperFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_DatabaseHelperFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold the App. A null helper becomes a
   * NullPointerException with the message shown.
   */
  public static DatabaseHelper databaseHelper(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.databaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatabaseHelper get() {
    return databaseHelper(module, contextProvider.get());
  }
}
