/*
 * Dagger module with four @Singleton providers. Each wraps the same injected Resources in a
 * repository implementation and exposes it under its interface type.
 */
package app.di.module

import android.content.res.Resources
import app.regions.RegionsRepository
import app.regions.RegionsRepositoryImpl
import app.regions.ResourcesRepository
import app.regions.ResourcesRepositoryImpl
import app.regions.ThirdPartyLicenseRepository
import app.regions.ThirdPartyLicenseRepositoryImpl
import app.regions.TimeRepository
import app.regions.TimeRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Repositories that read the application's resources: plain strings and values, the countries
 * list, time values and the third-party licenses.
 */
@Module
class ResourcesModule {

  /**
   * Under the Singleton scope, a component carrying that scope builds this repository once and
   * reuses it afterwards.
   */
  @Provides
  @Singleton
  fun createResourcesRepository(resources: Resources): ResourcesRepository = ResourcesRepositoryImpl(resources)

  @Provides
  @Singleton
  fun createCountriesRepository(resources: Resources): RegionsRepository = RegionsRepositoryImpl(resources)

  @Provides
  @Singleton
  fun createTimeRepository(resources: Resources): TimeRepository = TimeRepositoryImpl(resources)

  @Provides
  @Singleton
  fun createThirdPartyLicenseRepository(resources: Resources): ThirdPartyLicenseRepository =
      ThirdPartyLicenseRepositoryImpl(resources)
}
