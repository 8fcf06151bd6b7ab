package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.issues.IssueManager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.CalnovoProPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "download": on mobile data with such downloads refused, a download from the library's bottom sheet shows the
 * forbidden-download dialog, whose cancel drops the download; offline, the row shows the download paused and its cancel
 * drops it; allowed, the issue downloads and its row shows it; the action mode offers the actions that apply to the selected
 * issues and downloads them; a download the server stops midway shows its row failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h3000dp")
public class LibraryDownloadTest extends ServerTest {

  @Test
  public void downloadsFromTheLibrary() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    AppCompatActivity home = (AppCompatActivity) LibraryTabTest.openLibraryTab();
    CalnovoProPreferences preferences = CalnovoPro.sdk().getPreferences();

    IssueDownloadTest.setNetwork(RuntimeEnvironment.getApplication(), true, ConnectivityManager.TYPE_MOBILE);
    preferences.setDownloadAllowedOverMobileData(false);
    download(home, "Harvest");
    LibraryFragment library = null;
    for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof LibraryFragment) {
        library = (LibraryFragment) fragment;
      }
    }
    DialogFragment forbidden = (DialogFragment) library.getChildFragmentManager()
        .findFragmentByTag(ForbiddenDownloadDialogFragment.Companion.getTAG());
    assertNotNull("no forbidden-download dialog", forbidden);
    ((AlertDialog) forbidden.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    Host.settle(500);
    assertNull(CalnovoPro.sdk().getContent().getIssueInformation(3031));

    // Without a network the download waits paused, as its row says, and the row's cancel drops it.
    IssueDownloadTest.setNetwork(RuntimeEnvironment.getApplication(), false, ConnectivityManager.TYPE_WIFI);
    download(home, "Comet Season");
    View row = LibraryTabTest.row(home, "Comet Season");
    assertEquals(Forms.string(R.string.zsdk_download_paused),
        ((TextView) row.findViewById(R.id.progress_description)).getText().toString());
    assertTrue(row.findViewById(R.id.download_issue_progress_btn).performClick());
    Host.settle(1_000);
    assertNull(CalnovoPro.sdk().getContent().getIssueInformation(3021));
    assertEquals(View.GONE, LibraryTabTest.row(home, "Comet Season").findViewById(R.id.progress_description).getVisibility());

    IssueDownloadTest.setNetwork(RuntimeEnvironment.getApplication(), true, ConnectivityManager.TYPE_WIFI);
    download(home, "Harvest");
    IssueManager issues = ((CalnovoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
        .calnovoSdkRepository();
    ReaderDataTest.awaitDownloaded(issues, 3031);
    Host.settle(500);
    assertEquals(View.VISIBLE,
        LibraryTabTest.row(home, "Harvest").findViewById(R.id.v_issue_downloaded_indicator).getVisibility());

    // The action mode offers what applies to the selected issues, and its download downloads them.
    assertTrue(LibraryTabTest.row(home, "Comet Season").findViewById(R.id.library_issue_container).performLongClick());
    Host.settle(200);
    assertTrue(home.findViewById(R.id.action_download).isEnabled());
    assertTrue(home.findViewById(R.id.action_archive).isEnabled());
    assertFalse(home.findViewById(R.id.action_delete).isEnabled());
    assertTrue(LibraryTabTest.row(home, "Harvest").findViewById(R.id.library_issue_container).performClick());
    Host.settle(200);
    assertTrue(home.findViewById(R.id.action_delete).isEnabled());
    assertTrue(home.findViewById(R.id.action_download).performClick());

    // The server stopping mid-download fails it, and the row says so.
    long end = System.currentTimeMillis() + 10_000;
    while (server.requests().stream().noneMatch(r -> r.contains("/issues/3021/pages/")) && System.currentTimeMillis() < end) {
      Host.settle(20);
    }
    server.stop();
    Host.settle(1_000);
    TextView error = LibraryTabTest.row(home, "Comet Season").findViewById(R.id.error_description);
    assertEquals(Forms.string(R.string.my_lib_status_error), error.getText().toString());
    assertTrue(error.isShown());
  }

  /** The bottom sheet's download of the row showing this issue. */
  private static void download(Activity home, String issueName) {
    assertTrue(LibraryTabTest.row(home, issueName).findViewById(R.id.entitlement_recycler_item_mylib_options_rl).performClick());
    Host.settle(200);
    assertTrue(home.findViewById(R.id.bottom_sheet_item_download).performClick());
    Host.settle(2_000);
  }
}
