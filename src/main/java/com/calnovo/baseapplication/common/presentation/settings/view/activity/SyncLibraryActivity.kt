/*
 * Screen with a ProgressButton whose tap asks the presenter to start a library sync; the presenter
 * answers through launchSyncService. That method binds and starts LibrarySyncService through the
 * injected LibrarySyncController. Once the service connection is reported, this activity is
 * registered for success and error callbacks. Every outcome (success, sync error or network error)
 * calls finish on the button's presenter, which hides its progress bar and accepts taps again.
 * Success then moves to the library through the presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.librarysync.LibrarySyncManager
import app.settings.di.SettingsDependencies
import app.settings.view.SyncLibraryActions
import app.settings.view.SyncLibraryView
import app.sync.LibrarySyncController
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton

/**
 * Syncs the library with the backend; when the sync ends the library tab opens.
 */
class SyncLibraryActivity : AppCompatActivity(), SyncLibraryView, LibrarySyncService.OnSyncSuccessListener,
    LibrarySyncService.OnSyncErrorListener {

    lateinit var presenter: SyncLibraryActions
    lateinit var syncLibraryServiceRepository: LibrarySyncController
    private lateinit var syncButton: ProgressButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = SettingsDependencies(this)
        // Both injections happen before the views are built, because the button action and the
        // help row call presenter.
        SyncLibraryActivity_MembersInjector.injectPresenter(this, dependencies.syncLibraryPresenter(this))
        SyncLibraryActivity_MembersInjector.injectSyncLibraryServiceRepository(
            this, dependencies.applicationComponent.syncLibraryServiceRepository()
        )
        val content = SettingsScreens.column(this)
        content.addView(SettingsScreens.row(this, getString(R.string.sync_library_message)))
        syncButton = ProgressButton(this, getString(R.string.sync_library_button))
        // While a sync runs, ProgressButtonPresenter ignores further taps, so one tap starts one
        // sync.
        syncButton.presenter.action = { presenter.startLibrarySync() }
        content.addView(syncButton)
        content.addView(SettingsScreens.row(this, getString(R.string.sync_library_help)) { presenter.goToFaqsAndHelp() })
        setContentView(content)
    }

    override fun launchSyncService() {
        syncLibraryServiceRepository.initializeSyncLibraryService()
        // Set before binding so that the listener exists when the connection is reported. The
        // success and error listeners are attached only from inside it.
        syncLibraryServiceRepository.setOnSyncServiceConnectedListener(object : LibrarySyncManager.OnSyncServiceConnectedListener {
            override fun onSyncServiceConnected() {
                syncLibraryServiceRepository.setOnSyncSuccessListener(this@SyncLibraryActivity)
                syncLibraryServiceRepository.setOnSyncErrorListener(this@SyncLibraryActivity)
            }
        })
        syncLibraryServiceRepository.bindLibrarySyncService()
        startService(Intent(this, LibrarySyncService::class.java))
    }

    override fun onSyncSuccess() {
        syncButton.presenter.finish()
        presenter.goToLibrary()
    }

    /**
     * The error itself is not shown; the user sees a generic message.
     */
    override fun onSyncError(error: Throwable) {
        syncButton.presenter.finish()
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkError() {
        syncButton.presenter.finish()
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Presenter tasks are cancelled before the activity is destroyed.
        presenter.cancelTasks()
        super.onDestroy()
    }
}
