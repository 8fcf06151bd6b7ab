package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.EntitlementAdapter;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "library tab": the signed-in reader's library shows one row per title (a title with several issues as the
 * title and its count, a single issue with its name), archived issues only on the Archived tab; a title opens the list
 * of its issues and a single issue opens in the reader; offline the stored library stays with the network error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LibraryTabTest extends ServerTest {

  @Test
  public void libraryGroupsIssuesByTitleInTabs() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    Activity home = openLibraryTab();
    List<String> texts = rows(home);
    assertTrue(texts.toString(), texts.containsAll(List.of("The Weekly Ledger", "3 issues", "Orbit Science", "Comet Season",
        "Kitchen Table", "Harvest")));
    assertFalse(texts.toString(), texts.contains("Deep Oceans"));

    TabLayout tabs = home.findViewById(R.id.library_tab_layout);
    tabs.getTabAt(2).select();
    Host.settle(300);
    texts = rows(home);
    assertTrue(texts.toString(), texts.contains("Deep Oceans"));
    assertFalse(texts.toString(), texts.contains("Harvest"));
    tabs.getTabAt(0).select();
    Host.settle(300);

    clickRow(home, "The Weekly Ledger");
    Intent byTitle = Host.awaitNextActivity(5_000);
    assertNotNull(byTitle);
    assertEquals(MyLibraryIssuesByTitleActivity.class.getName(), byTitle.getComponent().getClassName());
    Activity titleIssues = Host.launch(byTitle);
    Host.settle(500);
    assertTrue(Host.texts(titleIssues).containsAll(List.of("Autumn Budget", "The Vote", "Markets in Motion")));

    clickRow(home, "Harvest");
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("the issue did not open: " + Host.texts(home), reader);
    assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());

    // Without the server the tab keeps the issues stored on the device and says the network failed.
    server.stop();
    Activity offline = openLibraryTab();
    assertTrue(rows(offline).toString(), rows(offline).containsAll(List.of("The Weekly Ledger", "Harvest")));
    assertTrue(ShadowToast.showedToast(Forms.string(R.string.network_error)));
  }

  /** Home on its library tab, as ActivityNavigator.navigateToHomeAndSelectLibraryTab opens it. */
  static Activity openLibraryTab() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    Activity home = Host.launch(intent);
    Host.settle(2_000);
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // Screens started before this one are not what the test waits for.
    }
    return home;
  }

  /** The texts the library lists show (not the other tabs'). */
  static List<String> rows(Activity screen) {
    List<String> texts = new ArrayList<>();
    for (View view : Forms.views(screen)) {
      if (view instanceof TextView && rowOf(view) != null) {
        texts.add(((TextView) view).getText().toString());
      }
    }
    return texts;
  }

  /** The library row (a child of a library list) that shows this text. */
  static View row(Activity screen, String text) {
    for (View view : Forms.views(screen)) {
      if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && rowOf(view) != null) {
        return rowOf(view);
      }
    }
    throw new AssertionError("no library row \"" + text + "\" on " + rows(screen));
  }

  private static View rowOf(View view) {
    while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view.getParent() instanceof RecyclerView
        && ((RecyclerView) view.getParent()).getAdapter() instanceof EntitlementAdapter ? view : null;
  }

  /** Clicks the library row that shows this text. */
  static void clickRow(Activity screen, String text) {
    View row = row(screen, text);
    View issue = row.findViewById(R.id.library_issue_container);
    assertTrue((issue != null ? issue : row).performClick());
  }
}
