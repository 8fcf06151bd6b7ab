package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "return or renew a checkout": the reader's library shows a checkout (Rail Journeys, a free issue) and an
 * expired one (Mountain Paths, no longer covered); the expired one offers to renew, which opens the issue's page; offline
 * a checkout opens only within 30 days of the last library request; the bottom sheet returns a checkout (and only a
 * checkout) with its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LibraryCheckoutsTest extends ServerTest {

  @Test
  public void checkoutsAreRenewedOpenedAndReturned() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    Activity home = LibraryTabTest.openLibraryTab();
    // Only a checkout's bottom sheet offers to return it.
    assertTrue(LibraryTabTest.row(home, "Harvest").findViewById(R.id.entitlement_recycler_item_mylib_options_rl).performClick());
    Host.settle(200);
    assertNull(home.findViewById(R.id.bottom_sheet_item_remove));
    LibraryTabTest.clickRow(home, "Far Roads");
    Activity titles = Host.launch(Host.awaitNextActivity(5_000));
    Host.settle(500);
    assertTrue(titles instanceof MyLibraryIssuesByTitleActivity);

    LibraryTabTest.clickRow(titles, "Mountain Paths");
    AlertDialog renew = (AlertDialog) Host.awaitDialog(2_000);
    assertEquals(Forms.string(R.string.expired_checkout_message),
        ((TextView) renew.findViewById(android.R.id.message)).getText().toString());
    renew.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent detail = Host.awaitNextActivity(5_000);
    assertEquals(MagazineProfileActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(3042, ((IssueView) detail.getParcelableExtra("EXTRA_ISSUE_VIEW")).getIssueId());

    // Online the checkout opens (and downloads); offline it opens again within 30 days of the last library request.
    assertEquals(PdfReaderActivity.class.getName(), open(titles, "Rail Journeys").getComponent().getClassName());
    ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3041);
    IssueDownloadTest.setNetwork(Forms.app(), false, ConnectivityManager.TYPE_WIFI);
    lastLibraryRequest(1);
    assertEquals(PdfReaderActivity.class.getName(), open(titles, "Rail Journeys").getComponent().getClassName());
    lastLibraryRequest(31);
    assertEquals(null, open(titles, "Rail Journeys"));
    AlertDialog refused = (AlertDialog) Host.awaitDialog(2_000);
    assertEquals(Forms.string(R.string.error_checkouts_no_internet),
        ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    refused.dismiss();
    IssueDownloadTest.setNetwork(Forms.app(), true, ConnectivityManager.TYPE_WIFI);

    // Returning the checkout from the bottom sheet, confirmed, takes its row and its files away.
    File files = new File(Forms.app().getFilesDir(), "calnovo_reader/issues/204/3041");
    assertTrue(files.isDirectory());
    assertTrue(LibraryTabTest.row(titles, "Rail Journeys").findViewById(R.id.entitlement_recycler_item_mylib_options_rl).performClick());
    Host.settle(200);
    assertTrue(titles.findViewById(R.id.bottom_sheet_item_remove).performClick());
    ((AlertDialog) Host.awaitDialog(2_000)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(1_000);
    List<String> texts = LibraryTabTest.rows(titles);
    assertFalse(texts.toString(), texts.contains("Rail Journeys"));
    assertTrue(texts.toString(), texts.contains("Mountain Paths"));
    assertFalse(files.exists());
  }

  /** Taps the row and returns the screen it opened, or null. */
  private static Intent open(Activity titles, String issueName) {
    LibraryTabTest.clickRow(titles, issueName);
    return Host.awaitNextActivity(5_000);
  }

  private static void lastLibraryRequest(int daysAgo) {
    Forms.app().getSharedPreferences("calnovo_user_preferences", 0).edit()
        .putLong("KEY_LAST_TIME_LIBRARY_REQUESTED", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)).commit();
  }
}
