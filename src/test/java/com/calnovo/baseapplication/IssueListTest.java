package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.toc.adapter.IssueListAdapter;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
 * The job "an issue list pages": the store's "all" list, opened as ActivityNavigator.navigateToIssueList opens it,
 * shows page 1 (40 issues), scrolling to its end appends page 2, and the end of the data stops paging. The catalog
 * is the shipped one plus 45 back issues of The Weekly Ledger, so that the list runs to two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueListTest {

  private static StubServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    Path file = Paths.get("").toAbsolutePath();
    while (!Files.isRegularFile(file.resolve("stubs/server/data.json"))) {
      file = file.getParent();
    }
    JsonObject data = JsonParser.parseString(Files.readString(file.resolve("stubs/server/data.json"))).getAsJsonObject();
    JsonArray issues = data.getAsJsonArray("issues");
    for (int i = 1; i <= 45; i++) {
      JsonObject issue = new JsonObject();
      issue.addProperty("id", 5000 + i);
      issue.addProperty("publication_id", 201);
      issue.addProperty("name", "Back issue " + i);
      issue.addProperty("cover_date", String.format("2025-%02d-%02d", 12 - (i - 1) / 28, 28 - (i - 1) % 28));
      issue.addProperty("product_id", String.valueOf(5000 + i));
      issue.addProperty("price", 2.99);
      issues.add(issue);
    }
    server = StubServer.start(0, data.toString());
    System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void pageOneThenScrollingAppendsAndTheEndStops() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueListActivity.class);
    intent.putExtra("EXTRA_LIST_VIEW_TYPE_ID", 0);
    intent.putExtra("EXTRA_LIST_TITLE", "All issues");
    intent.putExtra("EXTRA_LIST_TYPE", "issues");
    intent.putExtra("EXTRA_IS_DEEPLINK", false);
    intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "all");
    Activity list = Host.launch(intent);
    RecyclerView recycler = list.findViewById(R.id.recycler_view);
    IssueListAdapter adapter = (IssueListAdapter) recycler.getAdapter();

    // Page 1: the 40 newest issues of the store, newest first.
    awaitCount(adapter, 40);
    assertEquals("Winter Skies", adapter.getItem(0).getIssueName());
    assertTrue(Host.texts(list).toString(), Host.texts(list).contains("All issues"));

    // Scrolling to the end appends page 2 (the 21 oldest) after page 1.
    scrollToEnd(recycler);
    awaitCount(adapter, 61);
    assertEquals("Winter Skies", adapter.getItem(0).getIssueName());
    assertEquals("Back issue 45", adapter.getItem(60).getIssueName());

    // Page 3 is empty: the list stays as it is and scrolling asks for no further page.
    scrollToEnd(recycler);
    long end = System.currentTimeMillis() + 10_000;
    while (pagesAsked().size() < 3 && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    scrollToEnd(recycler);
    assertEquals(61, adapter.getDataSet().size());
    assertEquals(List.of("1", "2", "3"), pagesAsked());
  }

  private static List<String> pagesAsked() {
    return server.requests().stream().filter(r -> r.startsWith("GET /cydenexes/10/lists/all"))
        .map(r -> r.replaceAll(".*[?&]page=(\\d+).*", "$1")).collect(Collectors.toList());
  }

  private static void awaitCount(IssueListAdapter adapter, int count) {
    long end = System.currentTimeMillis() + 10_000;
    while (adapter.getDataSet().size() != count && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    assertEquals(count, adapter.getDataSet().size());
  }

  private static void scrollToEnd(RecyclerView recycler) {
    recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
    Host.settle(1_000);
  }
}
