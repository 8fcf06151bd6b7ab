/*
 * Turns the DatabaseHelper from its provider into a ProjectConfigurationRepository by calling
 * DatabaseModule.projectConfiguration. Because only the module and provider are stored,
 * constructing the factory touches no database code. The helper is requested at get(), and the
 * static method rejects a null result with NullPointerException.
 */
package app.di.module;

import app.data.database.DatabaseHelper;
import app.repository.database.ProjectConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the project configuration database repository.
 */
public final class DatabaseModule_ProjectConfigurationFactory implements Factory<ProjectConfigurationRepository> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DatabaseModule_ProjectConfigurationFactory(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static DatabaseModule_ProjectConfigurationFactory create(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DatabaseModule_ProjectConfigurationFactory(module, databaseHelperProvider);
  }

  /**
   * Static, so callers with a ready DatabaseHelper can use the module method without a factory
   * instance.
   */
  public static ProjectConfigurationRepository projectConfiguration(DatabaseModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.projectConfiguration(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProjectConfigurationRepository get() {
    return projectConfiguration(module, databaseHelperProvider.get());
  }
}
