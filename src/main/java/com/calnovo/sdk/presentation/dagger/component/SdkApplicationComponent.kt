/*
 * Creates every application-wide reader object eagerly in property-initializer order when
 * constructed. The override methods hand the same held instances to the fragment and activity
 * components. The webservice feeds the content repository, the downloader engine and the issue and
 * preview interactors. The database and file-system repositories are shared by search, downloads
 * and the navigator. deleteIssueFiles removes stored issue images and story directories. Because
 * initializers run top to bottom, each object is declared after everything it takes.
 */
package com.calnovo.sdk.presentation.dagger.component

import android.app.Application
import android.content.Context
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.ReaderManager
import com.calnovo.sdk.data.analytics.ReaderAnalyticsTracker
import com.calnovo.sdk.data.repository.ContentRepositoryImpl
import com.calnovo.sdk.data.repository.ConnectivityRepositoryImpl
import com.calnovo.sdk.data.repository.NotificationRepositoryImpl
import com.calnovo.sdk.data.repository.FileSystemRepositoryImpl
import com.calnovo.sdk.data.repository.ReaderConfigurationRepositoryImpl
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.domain.SdkContentProviderImpl
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractorImpl
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractorImpl
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.interactor.DownloadPostBusEventsRepository
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractorImpl
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractorImpl
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepositoryImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import java.io.File

/**
 * The reader SDK's object graph, one per initialized SDK: its repositories (preferences in the
 * reader's SharedPreferences file, story files under the app's files directory, the reader's
 * database, the content backend), the download engine, the navigator and the ReaderManager behind
 * CalnovoPro.reader.
 */
class SdkApplicationComponent(private val sdk: CalnovoPro) : ApplicationComponent {

    /**
     * A private SharedPreferences file named by PREFERENCES_NAME. In this class only the
     * configuration repository reads it; sdk.preferences is a separate object passed to the
     * downloader, notification and issue code.
     */
    private val preferences = sdk.application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * The store the reader reads from is the one the host app last set on the SDK's content.
     */
    private val userRepository: UserRepository = object : UserRepository {
        override fun getCydenexId(): Int = sdk.content.cydenexId
    }
    private val configurationRepository: ReaderConfigurationRepository = ReaderConfigurationRepositoryImpl(preferences)
    /**
     * Story files live in the FILES_DIR subfolder of the app's files directory, so
     * deleteIssueFiles removes only paths under it.
     */
    private val fileSystemRepository: FileSystemRepository =
        FileSystemRepositoryImpl(File(sdk.application.filesDir, FILES_DIR))
    /**
     * The database is taken from the SDK rather than created here, so this component and the SDK
     * share one instance.
     */
    private val databaseRepository: DatabaseRepository = sdk.database
    private val analyticsTracker: AnalyticsTracker = ReaderAnalyticsTracker(sdk.trackers)
    private val sdkNavigator: SdkNavigator = SdkNavigatorImpl(sdk.application, databaseRepository)
    /**
     * One CoroutineDispatchers instance, handed to every presenter through
     * readerCoroutinesDispatchers.
     */
    private val coroutineDispatchers = CoroutineDispatchers()
    private val bookmarkInteractor: BookmarkInteractor = BookmarkInteractorImpl(sdk.content)
    private val engine: CalnovoProEngine = sdk.engine

    /**
     * Public and built from sdk.apiConfiguration. It must come before the content repository, the
     * downloader engine and the ReaderManager interactors, all of which take it.
     */
    val webservice = ReaderWebservice(sdk.apiConfiguration)
    private val htmlCleanerInteractor: HtmlCleanerInteractor = HtmlCleanerInteractorImpl()
    /**
     * Search combines the HTML cleaner with the database and stored files, so it is declared after
     * all three.
     */
    val searchRepository = ReaderSearchRepositoryImpl(htmlCleanerInteractor, databaseRepository, fileSystemRepository)

    private val contentRepository = ContentRepositoryImpl(webservice)

    /**
     * The same ContentRepositoryImpl fills two constructor parameters. The internal visibility
     * lets other code in the module reach this interactor directly.
     */
    internal val featuredArticleInteractor =
        FeaturedArticleInteractorImpl(userRepository, contentRepository, contentRepository, fileSystemRepository)

    /**
     * The connectivity repository is created inline and exposed nowhere else. This one engine is
     * shared by the downloader interactor and the download service interactor below.
     */
    private val downloaderEngine = DownloaderEngine(webservice, fileSystemRepository, databaseRepository,
        userRepository, ConnectivityRepositoryImpl(sdk.application), sdk.preferences)
    private val downloaderInteractor: DownloaderInteractor = DownloaderInteractorImpl(downloaderEngine, databaseRepository)
    private val downloaderListenerInteractor: DownloaderListenerInteractor = DownloaderListenerInteractorImpl()
    private val notificationRepository: NotificationRepository =
        NotificationRepositoryImpl(sdk.application, engine, sdk.preferences)
    /**
     * A fresh DownloadPostBusEventsRepository is created here and used only by this interactor.
     */
    private val downloadServiceInteractor = DownloadServiceInteractor(sdk.application, downloaderEngine,
        databaseRepository, fileSystemRepository, DownloadPostBusEventsRepository())

    /**
     * Declared last because it takes interactors, repositories and the navigator built above, and
     * property initializers run in declaration order.
     */
    val readerManager: ReaderManager = ReaderManager(
        IssueDownloaderInteractorImpl(userRepository, webservice, databaseRepository, sdk.content, sdk.preferences,
            downloaderInteractor, downloadServiceInteractor),
        featuredArticleInteractor,
        PreviewArticleInteractorImpl(userRepository, webservice, fileSystemRepository),
        SdkContentProviderImpl(sdk.content),
        sdk.content,
        analyticsTracker,
        searchRepository,
        sdkNavigator
    )

    /**
     * Removes the stories saved for the issues.
     */
    fun deleteIssueFiles(issueIds: List<Int>, publicationIds: Map<Int, Int>) {
        // For each issue id, the database images are deleted. Story files are deleted only when a
        // publication id is mapped. For example, issueIds [5, 7] with publicationIds {5: 2}
        // deletes images for issues 5 and 7, but removes files only for issue 5. An empty list
        // does nothing.
        issueIds.forEach { issueId ->
            databaseRepository.deleteIssueImages(issueId)
            // Story 0's directory is used only to locate its parent, which is deleted recursively
            // with everything under it. A null parent skips the deletion silently.
            publicationIds[issueId]?.let { publicationId ->
                fileSystemRepository.getStoryDir(publicationId, issueId, 0).parentFile?.deleteRecursively()
            }
        }
    }

    /**
     * Each override returns a held field, so repeated calls return the same object. The exceptions
     * are calnovoProPreferences, app and firebaseNaturalLanguage, which read sdk on each call.
     */
    override fun userRepository(): UserRepository = userRepository

    override fun sdkNavigator(): SdkNavigator = sdkNavigator

    override fun calnovoAnalyticsRepository(): AnalyticsTracker = analyticsTracker

    override fun configurationRepository(): ReaderConfigurationRepository = configurationRepository

    override fun engineDatabaseRepository(): DatabaseRepository = databaseRepository

    override fun fileSystemRepository(): FileSystemRepository = fileSystemRepository

    override fun readerCoroutinesDispatchers(): CoroutineDispatchers = coroutineDispatchers

    override fun bookmarkInteractor(): BookmarkInteractor = bookmarkInteractor

    override fun calnovoProEngine(): CalnovoProEngine = engine

    override fun calnovoProPreferences(): CalnovoProPreferences = sdk.preferences

    override fun app(): Application = sdk.application

    /**
     * The only override that may return null; it passes sdk.firebaseNaturalLanguage through as is.
     */
    override fun firebaseNaturalLanguage(): FirebaseNaturalLanguage? = sdk.firebaseNaturalLanguage

    override fun htmlCleanerInteractor(): HtmlCleanerInteractor = htmlCleanerInteractor

    override fun downloaderInteractor(): DownloaderInteractor = downloaderInteractor

    override fun downloaderListenerInteractor(): DownloaderListenerInteractor = downloaderListenerInteractor

    override fun notificationRepository(): NotificationRepository = notificationRepository

    override fun downloadServiceInteractor(): DownloadServiceInteractor = downloadServiceInteractor

    companion object {
        /**
         * Public so other code can open the same preferences file; FILES_DIR stays private.
         */
        const val PREFERENCES_NAME = "calnovo_reader_preferences"
        private const val FILES_DIR = "calnovo_reader"
    }
}
