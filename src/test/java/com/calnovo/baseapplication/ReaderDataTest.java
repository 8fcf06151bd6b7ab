package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import app.issues.IssueManager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.data.database.ReaderDatabaseHelper;
import com.calnovo.sdk.data.repository.DatabaseRepositoryImpl;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.DownloadStatus;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton;
import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "SDK start and data": opening an issue as the app does downloads it into the reader's database, whose issue,
 * stories, reading position and bookmarks a new repository over the same database file reads back (as after a
 * restart); the download notification opens what ReaderInitializer handed the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderDataTest extends ServerTest {

  @Test
  public void openedIssueIsKeptInTheReaderDatabase() throws Exception {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    CalnovoApplication app = (CalnovoApplication) RuntimeEnvironment.getApplication();
    IssueManager issues = app.getApplicationComponent().calnovoSdkRepository();

    // The free issue Comet Season (3021) opens in the reader while its files download.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> issues.openReader(3021, continuation));
    Intent reader = Host.awaitNextActivity(5_000);
    assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
    IssueInformation issue = awaitDownloaded(issues, 3021);
    assertEquals("Orbit Science", issue.getPublicationName());

    // The reader remembers the position and a bookmark.
    issue.setLastItemRead(9018);
    CalnovoPro.sdk().getContent().saveIssueInformation(issue);
    ApplicationComponent sdk = ApplicationComponentSingleton.getApplicationComponent();
    sdk.bookmarkInteractor().addStoryBookmark(issue, sdk.engineDatabaseRepository().getIssueStories(3021).get(1));

    // A new repository over the same database file: what a restarted app reads.
    DatabaseRepository restarted = new DatabaseRepositoryImpl(new ReaderDatabaseHelper(app));
    assertEquals(DownloadStatus.DOWNLOADED.ordinal(), restarted.getIssue(3021).getDownloadStatus());
    assertEquals(9018, restarted.getIssue(3021).getLastItemRead());
    assertEquals(4, restarted.getIssueStories(3021).size());
    assertEquals(9018, restarted.getStoryBookmarks().get(0).getStoryId());
    assertEquals(0L, restarted.getPriorityDownloadsCount());

    // The notification of the finished download opens the library, as ReaderInitializer asked.
    Notification done = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
        .getNotification(3021);
    Intent opens = shadowOf(done.contentIntent).getSavedIntent();
    assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
    assertEquals(R.id.menu_read, opens.getIntExtra("TAB_MENU_ID_EXTRA", 0));
  }

  static IssueInformation awaitDownloaded(IssueManager issues, int issueId) {
    long end = System.currentTimeMillis() + 30_000;
    while (issues.getIssueInformation(issueId).getDownloadStatus() != DownloadStatus.DOWNLOADED.ordinal()
        && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    IssueInformation issue = issues.getIssueInformation(issueId);
    assertTrue("not downloaded: " + issue, issue.isFullDownloaded());
    return issue;
  }
}
