/*
 * Runs one search-tab scenario against a server the test starts itself. The first server serves
 * data.json with the categories emptied. Midway, the test stops it and starts a full one on the
 * same port, so Retry in the app reaches the new data. A visible-text walk and the server's
 * request log then check what was shown and which URLs were called, in what order.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.search.fragment.SearchFragment;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;
import stubs.server.StubServer;

/**
 * The job "browse categories": the search tab shows the store's categories; a store without any shows the error view,
 * whose Retry loads them once there are some; a tap opens the category's issue list, read page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

  private static StubServer server;

  /** Starts the app's server with a catalog that has no categories. */
  @BeforeClass
  public static void startServer() throws Exception {
    JsonObject data = JsonParser.parseString(Files.readString(Paths.get("../../stubs/server/data.json"))).getAsJsonObject();
    // Only categories is replaced, with an empty array; the rest of the file's catalog is served
    // as it is.
    data.add("categories", new JsonArray());
    server = StubServer.start(0, data.toString());
    System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void searchTabListsCategoriesAndOpensTheirIssues() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    // Home's search tab: no categories, the error view.
    Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
        .putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop));
    Host.settle(1000);
    home.findViewById(R.id.menu_search).performClick();
    Host.settle(1000);
    View categories = categoriesTab(home);
    assertEquals(List.of("Something went wrong", "Retry"), texts(categories));
    // The query string is matched exactly, so a change to limit, sort or expand fails this check.
    assertTrue(server.requests().contains("GET /cydenexes/10/categories?limit=100&sort=name&expand=15"));

    // The full catalog on the same address; Retry shows the categories, by name.
    int port = server.port();
    // The port is read before stopping, and the new server starts on it, so the address the app
    // has been calling stays valid.
    server.stop();
    server = StubServer.start(port);
    System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
    // categories is the view captured before the restart, and it is read again after Retry, so the
    // reload must happen inside it.
    categories.findViewById(R.id.empty_state_view_cta_b).performClick();
    Host.settle(1000);
    // The tap below picks the fourth row, which is Travel only while the rows come in this order.
    assertEquals(List.of("Food & Cooking", "News & Politics", "Science & Nature", "Travel"), texts(categories));

    // A tap on Travel opens its issue list; the list reads page 1, then page 2, which is empty.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the tap debounce
    ((RecyclerView) categories.findViewById(R.id.categories_recycler_view)).getChildAt(3).performClick();
    Intent open = Host.awaitNextActivity(2000);
    assertNotNull("the tap opened nothing", open);
    assertEquals(CategoryIssueListActivity.class.getName(), open.getComponent().getClassName());
    Activity list = Host.launch(open);
    Host.settle(2000);
    assertEquals(List.of("Travel", "Far Roads", "Island Hopping", "Far Roads", "Mountain Paths",
        "Far Roads", "Northern Lights", "Far Roads", "Rail Journeys"), Host.texts(list));
    // Reduces each matching request to its page parameter, so 'GET
    // /cydenexes/10/categories/4/issues?page=2' becomes 'page=2'. A request without page= stays
    // whole and fails the comparison.
    List<String> pages = server.requests().stream().filter(r -> r.startsWith("GET /cydenexes/10/categories/4/issues"))
        .map(r -> r.replaceAll(".*(page=\\d+).*", "$1")).collect(Collectors.toList());
    assertEquals(List.of("page=1", "page=2"), pages);
  }

  /**
   * Returns the root view of the fragment in the SearchFragment's search_fragment_container.
   * requireView throws if that fragment has no view yet, and a missing SearchFragment fails the
   * test.
   */
  private static View categoriesTab(Activity home) {
    for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SearchFragment) {
        return fragment.getChildFragmentManager().findFragmentById(R.id.search_fragment_container).requireView();
      }
    }
    throw new AssertionError("home has no search tab");
  }

  /**
   * Works depth first: texts come in child order and empty TextViews are skipped. A view that is
   * not VISIBLE hides its whole subtree, including any visible children.
   */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.getVisibility() == View.VISIBLE) {
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        texts.add(((TextView) view).getText().toString());
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
      }
    }
    return texts;
  }
}
