/*
 * Maps the database repository interfaces to their implementations: NewsstandsDatabaseRepository
 * to CydenexLibraryRepository, AuthenticationDatabaseRepository to UserDatabaseRepository and
 * ProjectConfigurationRepository to CountryConfigRepository. Each is scoped @Singleton, so a
 * component builds one instance of each, and the newsstands repository also receives the converter
 * provided here.
 */
package app.di.module

import app.data.database.DatabaseHelper
import app.data.repository.CountryConfigRepository
import app.data.repository.CydenexLibraryRepository
import app.data.repository.UserDatabaseRepository
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Repositories over the application database. All of them share the one DatabaseHelper of the
 * component.
 */
@Module
class DatabaseModule {

  @Provides
  @Singleton
  fun cydenexDatabaseConverter(): CydenexDatabaseConverter = CydenexDatabaseConverter()

  /**
   * Needs the converter from cydenexDatabaseConverter, so that binding must stay in the graph for
   * this one to resolve.
   */
  @Provides
  @Singleton
  fun newsstandsDatabase(
      databaseHelper: DatabaseHelper,
      cydenexDatabaseConverter: CydenexDatabaseConverter
  ): NewsstandsDatabaseRepository = CydenexLibraryRepository(databaseHelper, cydenexDatabaseConverter)

  @Provides
  @Singleton
  fun authenticationDatabase(databaseHelper: DatabaseHelper): AuthenticationDatabaseRepository =
      UserDatabaseRepository(databaseHelper)

  @Provides
  @Singleton
  fun projectConfiguration(databaseHelper: DatabaseHelper): ProjectConfigurationRepository =
      CountryConfigRepository(databaseHelper)
}
