/*
 * Passes the DatabaseHelper from its provider to DatabaseModule.authenticationDatabase and returns
 * the result. The constructor stores the module and provider without calling them, so the
 * DatabaseHelper is first requested when get() runs. The static helper wraps the module call in
 * Preconditions.checkNotNull, so a null repository raises NullPointerException instead of reaching
 * an injection site.
 */
package app.di.module;

import app.data.database.DatabaseHelper;
import app.repository.database.AuthenticationDatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the authentication database repository.
 */
public final class DatabaseModule_AuthenticationDatabaseFactory implements Factory<AuthenticationDatabaseRepository> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DatabaseModule_AuthenticationDatabaseFactory(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static DatabaseModule_AuthenticationDatabaseFactory create(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DatabaseModule_AuthenticationDatabaseFactory(module, databaseHelperProvider);
  }

  public static AuthenticationDatabaseRepository authenticationDatabase(DatabaseModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.authenticationDatabase(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticationDatabaseRepository get() {
    // Each call asks the provider again and builds a new repository; reuse within the component is
    // not handled in this class.
    return authenticationDatabase(module, databaseHelperProvider.get());
  }
}
