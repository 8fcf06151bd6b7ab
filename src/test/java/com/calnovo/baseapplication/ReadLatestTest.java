package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.subscription.IssueDetailView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "read latest": a subscriber's issue profile offers reading instead of subscribing; the dialog it opens names
 * the publication's latest issue (not the issue it was opened for) and opens that one in the reader; when downloads over mobile data are refused it leaves the forbidden-download dialog on its
 * host.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadLatestTest extends ServerTest {

  @Test
  public void dialogOpensTheLatestIssue() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    AppCompatActivity home = (AppCompatActivity) LibraryTabTest.openLibraryTab();

    // A subscriber's profile offers the latest issue, not the subscription again; its Read opens this dialog.
    server.subscribe(5002, "9101");
    AppCompatActivity profile = (AppCompatActivity) AccessChecksTest.profile(3012, 201, "The Vote", "The Weekly Ledger");
    TextView subscription = profile.findViewById(R.id.subscribe_button);
    assertEquals(Forms.string(R.string.read_button), subscription.getText().toString());
    assertFalse(Host.texts(profile).toString(), Host.texts(profile).contains("$9.99"));
    subscription.performClick();
    Host.settle(500);
    Fragment shown = profile.getSupportFragmentManager().findFragmentByTag(ReadLatestIssueDialogFragment.Companion.getTAG());
    assertNotNull("no read-latest dialog", shown);
    View dialog = shown.requireView();
    assertEquals("Year in Review", ((TextView) dialog.findViewById(R.id.issue_name)).getText().toString());
    assertTrue(dialog.findViewById(R.id.btn_read_issue).performClick());
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull(reader);
    assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
    IssueInformation opened = reader.getParcelableExtra("EXTRA_ISSUE_INFORMATION");
    assertEquals(3014, opened.getIssueId());

    // Downloads over mobile data refused: the forbidden-download dialog stays on the host when this one closes.
    IssueDownloadTest.setNetwork(RuntimeEnvironment.getApplication(), true, ConnectivityManager.TYPE_MOBILE);
    CalnovoPro.sdk().getPreferences().setDownloadAllowedOverMobileData(false);
    assertTrue(show(home, 202, 3022, "Deep Oceans", 3021, "Comet Season").findViewById(R.id.btn_read_issue).performClick());
    Host.settle(2_000);
    assertEquals(null, home.getSupportFragmentManager().findFragmentByTag(ReadLatestIssueDialogFragment.Companion.getTAG()));
    Fragment forbidden = home.getSupportFragmentManager().findFragmentByTag(ForbiddenDownloadDialogFragment.Companion.getTAG());
    assertTrue("no forbidden-download dialog", forbidden != null && forbidden.isAdded());
  }

  /** The dialog as a subscriber's issue screen opens it, for an issue of a publication whose latest issue is given. */
  private static View show(AppCompatActivity host, int publicationId, int issueId, String issueName, int latestId,
      String latestName) {
    IssueDetailView issue = new IssueDetailView();
    issue.setPublicationId(publicationId);
    issue.setIssueId(issueId);
    issue.setIssueName(issueName);
    issue.setLatestIssueId(latestId);
    issue.setLatestIssueName(latestName);
    ReadLatestIssueDialogFragment dialog = ReadLatestIssueDialogFragment.Companion.newInstance(issue);
    dialog.show(host.getSupportFragmentManager(), ReadLatestIssueDialogFragment.Companion.getTAG());
    Host.settle(500);
    return dialog.requireView();
  }
}
