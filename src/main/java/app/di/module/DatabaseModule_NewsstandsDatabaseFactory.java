/*
 * Combines two inputs, the DatabaseHelper and the CydenexDatabaseConverter, through
 * DatabaseModule.newsstandsDatabase to produce the NewsstandsDatabaseRepository. The factory is
 * created with providers only, so neither input exists until get(), which resolves the helper
 * first and then the converter. The static helper calls the module and fails with
 * NullPointerException on a null result.
 */
package app.di.module;

import app.data.database.DatabaseHelper;
import app.repository.database.NewsstandsDatabaseRepository;
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the newsstands database repository.
 */
public final class DatabaseModule_NewsstandsDatabaseFactory implements Factory<NewsstandsDatabaseRepository> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Resolved after the DatabaseHelper on every get(); if the helper's provider throws, this one is
   * never asked.
   */
  private final Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider;

  public DatabaseModule_NewsstandsDatabaseFactory(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider, Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.cydenexDatabaseConverterProvider = cydenexDatabaseConverterProvider;
  }

  public static DatabaseModule_NewsstandsDatabaseFactory create(DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider, Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider) {
    return new DatabaseModule_NewsstandsDatabaseFactory(module, databaseHelperProvider, cydenexDatabaseConverterProvider);
  }

  /**
   * Static path for callers that already hold both inputs.
   */
  public static NewsstandsDatabaseRepository newsstandsDatabase(DatabaseModule instance, DatabaseHelper databaseHelper, CydenexDatabaseConverter cydenexDatabaseConverter) {
    return Preconditions.checkNotNull(instance.newsstandsDatabase(databaseHelper, cydenexDatabaseConverter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsstandsDatabaseRepository get() {
    return newsstandsDatabase(module, databaseHelperProvider.get(), cydenexDatabaseConverterProvider.get());
  }
}
