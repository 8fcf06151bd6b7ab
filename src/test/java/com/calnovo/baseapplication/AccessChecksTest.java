package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "access checks": signed in, the magazine profile's buttons follow the entitlements the server stores (an
 * issue in the library opens in the reader, a free one is added to the library by checkout and opens there, others
 * are for sale, with the publication's subscriptions priced), and home opens a profile for an issue the user does not hold.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessChecksTest extends ServerTest {

  @Test
  public void profileButtonsFollowTheStoredEntitlements() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Forms.signIn("reader@example.com", "Reader123");
    assertTrue(Forms.isUserLogged());

    // In the library: Read opens it in the reader.
    Activity owned = profile(3011, 201, "Autumn Budget", "The Weekly Ledger");
    assertTrue(Host.texts(owned).toString(), Host.texts(owned).contains(Forms.string(R.string.read_button)));
    owned.findViewById(R.id.single_issue_button).performClick();
    assertReaderOpens(3011);

    // For sale, with the publication's two subscriptions offered from the cheaper one's price.
    List<String> forSale = Host.texts(profile(3024, 202, "Winter Skies", "Orbit Science"));
    assertTrue(forSale.toString(), forSale.containsAll(List.of("Buy", "$6.99", "Subscribe", "From $4.99")));

    // Free and not yet in the library: Add to library checks it out and opens it.
    Activity free = profile(3021, 202, "Comet Season", "Orbit Science");
    assertTrue(Host.texts(free).toString(), Host.texts(free).contains(Forms.string(R.string.add_library_button)));
    free.findViewById(R.id.single_issue_button).performClick();
    assertReaderOpens(3021);
    assertTrue(server.library(5001).toString(), server.library(5001).toString().contains("3021"));

    // Home, asked to open an issue: one in the (synced) library opens on the library tab, one not held opens its
    // profile.
    Intent toHome = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    Host.launch(new Intent(toHome).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read));
    Host.settle(2_000);
    HomeActivity home = (HomeActivity) Host.launch(new Intent(toHome).putExtra(HomeActivity.EXTRA_ISSUE_ID, 3011)
        .putExtra("publication_id", 201).putExtra("SOURCE_SCREEN", "library"));
    Host.settle(3_000);
    assertEquals(R.id.menu_read, ((CalnovoBottomNavigationView) home.findViewById(R.id.bottom_bar)).getCurrentTabMenuId());
    Host.launch(new Intent(toHome).putExtra(HomeActivity.EXTRA_ISSUE_ID, 3022).putExtra("publication_id", 202)
        .putExtra("SOURCE_SCREEN", "library"));
    Intent next = Host.awaitNextActivity(10_000);
    assertNotNull("home opened nothing", next);
    assertEquals(MagazineProfileActivity.class.getName(), next.getComponent().getClassName());
  }

  /** The reader the app opens next shows this issue, in page view (the default reading mode). */
  private static void assertReaderOpens(int issueId) {
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("the issue did not open", reader);
    assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(issueId, ((IssueInformation) reader.getParcelableExtra("EXTRA_ISSUE_INFORMATION")).getIssueId());
  }

  static Activity profile(int issueId, int publicationId, String issue, String publication) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class);
    intent.putExtra("EXTRA_ISSUE_VIEW", new IssueView(issueId, publicationId, issue, "", publication));
    intent.putExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", "issue list");
    intent.putExtra("EXTRA_IS_DEEPLINK", false);
    Activity profile = Host.launch(intent);
    Host.settle(3_000);
    return profile;
  }
}
