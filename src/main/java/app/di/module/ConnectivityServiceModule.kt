package app.di.module

import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * One connection to the connectivity service is shared by every screen that binds to it.
 */
@Module
class ConnectivityServiceModule {

  @Provides
  @Singleton
  fun connectivityServiceConnection(): ConnectivityServiceConnection = ConnectivityServiceConnection()
}
