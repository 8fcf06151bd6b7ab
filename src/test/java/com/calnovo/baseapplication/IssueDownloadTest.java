package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.issues.IssueManager;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.DownloadStatus;
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent;
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubs.host.Host;

/**
 * The job "download an issue in the background", signed in as a buyer, as the library starts downloads: the pages
 * (PDF files) and stories of a paid issue are written in priority order with progress events and notification; a lost
 * network pauses a download and a restored one resumes it; cancel stops a download and removes it; on mobile data
 * (not allowed) and for an issue not bought nothing downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueDownloadTest extends ServerTest {

  /** What the download posts on the bus. */
  public static final class Events {
    final List<Integer> progress = new ArrayList<>();
    final List<Integer> completed = new ArrayList<>();

    @Subscribe
    public synchronized void onProgress(DownloadProgressEvent event) {
      progress.add(event.getIssuePercent());
    }

    @Subscribe
    public synchronized void onCompleted(DownloadIssueCompletedEvent event) {
      completed.add(event.getIssueId());
    }
  }

  @Test
  public void issueDownloadsInPriorityOrderPausesResumesAndCancels() throws Exception {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    CalnovoApplication app = (CalnovoApplication) RuntimeEnvironment.getApplication();
    IssueManager issues = app.getApplicationComponent().calnovoSdkRepository();
    Events events = new Events();
    EventBus.getDefault().register(events);
    // The buyer's paid issues: Deep Oceans (3022, 100 pages), The Quantum Issue (3023), Winter Skies (3024).
    server.entitle(5001, 3022);
    server.entitle(5001, 3023);
    server.entitle(5001, 3024);

    // Read in PDF mode from page 51: pages 51-100, then 1-50, then the stories, each fetched once.
    download(issues, 3022);
    CalnovoPro.sdk().getEngine().prioritizePdfDownload(3022, 202, 50);
    ReaderDataTest.awaitDownloaded(issues, 3022);
    List<String> fetched = fetched(3022);
    List<String> expected = new ArrayList<>();
    for (int page = 0; page < 100; page++) {
      expected.add("page " + ((page + 50) % 100 + 1));
    }
    expected.addAll(List.of("story 9021", "story 9022", "story 9023", "story 9024"));
    assertEquals(expected, fetched);
    assertTrue(file(3022, "pages/100.pdf").length() > 0);
    assertTrue(file(3022, "9024/story.html").isFile());
    synchronized (events) {
      assertEquals(100, (int) events.progress.get(events.progress.size() - 1));
      assertTrue(events.progress.toString(), events.progress.size() >= 104 && events.completed.contains(3022));
    }

    // A lost network pauses the download (the notification opens the library); the network back resumes it.
    setNetwork(app, false, ConnectivityManager.TYPE_WIFI);
    download(issues, 3023);
    Host.settle(500);
    assertEquals(DownloadStatus.PAUSED.ordinal(), issues.getIssueInformation(3023).getDownloadStatus());
    Intent paused = shadowOf(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
        .getNotification(3023).contentIntent).getSavedIntent();
    assertEquals(HomeActivity.class.getName(), paused.getComponent().getClassName());
    setNetwork(app, true, ConnectivityManager.TYPE_WIFI);
    ReaderDataTest.awaitDownloaded(issues, 3023);
    assertEquals(108, fetched(3023).size());

    // Cancel stops a download under way and leaves nothing of it, nor its notification.
    download(issues, 3024);
    long end = System.currentTimeMillis() + 10_000;
    while (fetched(3024).size() < 3 && System.currentTimeMillis() < end) {
      Host.settle(20);
    }
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> issues.cancelDownload(3024, continuation));
    int fetchedBeforeCancel = fetched(3024).size();
    Host.settle(1_000);
    assertTrue(fetchedBeforeCancel < 112);
    assertTrue("the download went on: " + fetched(3024).size(), fetched(3024).size() <= fetchedBeforeCancel + 1);
    assertFalse(file(3024, "").exists());
    assertNull(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(3024));
    assertEquals(DownloadStatus.NOT_DOWNLOADED.ordinal(), issues.getIssueInformation(3024).getDownloadStatus());

    // On mobile data, with mobile data downloads off, nothing downloads; nor does an issue not bought.
    setNetwork(app, true, ConnectivityManager.TYPE_MOBILE);
    assertFails(issues, 3013, CalnovoErrorType.MobileDataDownloadNotAllowed.class);
    assertTrue(CalnovoPro.sdk().getPreferences().isOnMobileData());
    setNetwork(app, true, ConnectivityManager.TYPE_WIFI);
    assertFails(issues, 3012, CalnovoErrorType.AccessDenied.class);
    assertEquals(DownloadStatus.NOT_DOWNLOADED.ordinal(), issues.getIssueInformation(3012).getDownloadStatus());
    EventBus.getDefault().unregister(events);
  }

  private static void download(IssueManager issues, int issueId) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> issues.downloadIssue(issueId, continuation));
  }

  private static void assertFails(IssueManager issues, int issueId, Class<?> error) throws InterruptedException {
    try {
      download(issues, issueId);
      fail("issue " + issueId + " downloaded");
    } catch (Exception e) {
      assertEquals(error, e.getClass());
    }
  }

  /** The issue's pages and stories the server was asked for, in order. */
  static List<String> fetched(int issueId) {
    Pattern page = Pattern.compile("GET /cydenexes/\\d+/issues/" + issueId + "/pages/(\\d+)");
    Pattern story = Pattern.compile("GET /cydenexes/\\d+/stories/(\\d+)");
    int firstStory = 9021 + (issueId - 3022) * 4;
    List<String> fetched = new ArrayList<>();
    for (String request : server.requests()) {
      Matcher matcher = page.matcher(request);
      if (matcher.matches()) {
        fetched.add("page " + matcher.group(1));
      } else if ((matcher = story.matcher(request)).matches()
          && Math.abs(Integer.parseInt(matcher.group(1)) - firstStory - 1.5) < 2) {
        fetched.add("story " + matcher.group(1));
      }
    }
    return fetched;
  }

  private static File file(int issueId, String path) {
    return new File(RuntimeEnvironment.getApplication().getFilesDir(), "calnovo_reader/issues/202/" + issueId + "/" + path);
  }

  /** Puts the device on this network, as the engine reads it, and tells the app. */
  static void setNetwork(Application app, boolean connected, int type) {
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Host.settle(300);
  }
}
