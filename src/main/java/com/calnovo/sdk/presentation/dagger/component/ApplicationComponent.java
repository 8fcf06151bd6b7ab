/*
 * Lists what the reader's screen and service components draw from the SDK-wide graph:
 * repositories, interactors, the navigator, engine, preferences, analytics tracker, coroutine
 * dispatchers, the Application and an HTML cleaner. The text and page reader components wrap
 * several of these calls in providers that throw NullPointerException when one returns null. The
 * download service component passes some of them as method references straight to its module.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.app.Application;

import androidx.annotation.Nullable;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;

/**
 * What the reader's screen components take from the reader SDK as a whole.
 */
public interface ApplicationComponent {
  UserRepository userRepository();

  SdkNavigator sdkNavigator();

  AnalyticsTracker calnovoAnalyticsRepository();

  ReaderConfigurationRepository configurationRepository();

  DatabaseRepository engineDatabaseRepository();

  FileSystemRepository fileSystemRepository();

  CoroutineDispatchers readerCoroutinesDispatchers();

  BookmarkInteractor bookmarkInteractor();

  CalnovoProEngine calnovoProEngine();

  CalnovoProPreferences calnovoProPreferences();

  Application app();

  /**
   * The one method marked as allowed to return null, so callers must handle a missing language
   * service.
   */
  @Nullable
  FirebaseNaturalLanguage firebaseNaturalLanguage();

  HtmlCleanerInteractor htmlCleanerInteractor();

  DownloaderInteractor downloaderInteractor();

  DownloaderListenerInteractor downloaderListenerInteractor();

  NotificationRepository notificationRepository();

  /**
   * Read by the download service's component for its network receiver, together with
   * bookmarkInteractor and readerCoroutinesDispatchers.
   */
  DownloadServiceInteractor downloadServiceInteractor();
}
