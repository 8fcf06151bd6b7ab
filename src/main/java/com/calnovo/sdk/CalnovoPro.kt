package com.calnovo.sdk

import android.app.Application
import android.content.Context
import com.calnovo.sdk.data.database.ReaderDatabaseHelper
import com.calnovo.sdk.data.repository.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.dagger.component.SdkApplicationComponent
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import retrofit2.Retrofit

/**
 * The reader SDK. The host app initializes it once with its API settings and configuration and
 * then reaches it through [sdk].
 */
class CalnovoPro private constructor(
    val application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val firebaseNaturalLanguage: FirebaseNaturalLanguage?
) {

    internal val database: DatabaseRepository = DatabaseRepositoryImpl(ReaderDatabaseHelper(application))
    val engine = CalnovoProEngine(this)
    val preferences = CalnovoProPreferences(configuration)
    val content = CalnovoProContent(database,
        application.getSharedPreferences(SdkApplicationComponent.PREFERENCES_NAME, Context.MODE_PRIVATE)
    ) { graph.webservice }.also { it.cydenexId = apiConfiguration.cydenexId }
    val trackers = configuration.trackers

    /**
     * The reader's object graph, built on first use.
     */
    internal val graph: SdkApplicationComponent by lazy { SdkApplicationComponent(this) }

    /**
     * Opens issues and articles in the reader.
     */
    val reader: ReaderManager
        get() = graph.readerManager

    /**
     * Lets the reader reach the content backend through the host app's Retrofit, so it is served
     * as the user signed in to the host app.
     */
    fun setHttpClient(retrofit: Retrofit) {
        graph.webservice.hostRetrofit = retrofit
    }

    companion object {
        @Volatile
        private var instance: CalnovoPro? = null

        @JvmStatic
        fun initialize(
            application: Application,
            apiConfiguration: CalnovoApiConfiguration,
            configuration: CalnovoConfiguration,
            firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
        ) {
            instance = CalnovoPro(application, apiConfiguration, configuration, firebaseNaturalLanguage)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        /**
         * Throws when the SDK was not initialized.
         */
        @JvmStatic
        fun sdk(): CalnovoPro = checkNotNull(instance) { "CalnovoPro.initialize must be called first" }

        /**
         * Starts the download engine of the initialized SDK.
         */
        @JvmStatic
        fun startDownloader() {
            sdk().engine.start()
        }
    }
}
