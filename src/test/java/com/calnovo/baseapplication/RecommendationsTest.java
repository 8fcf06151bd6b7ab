package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.recengclient.webshop.GravityClient;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "recommendation tracking": a magazine profile sends the recommendation engine (the Gravity client
 * stand-in) a view event, shows the engine's recommendations from the catalog, reports them as shown once the
 * header collapses, and a tap on one sends a recommendation click and opens that issue's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest extends ServerTest {

  @Test
  public void profileSendsEventsAndShowsRecommendationsFromTheCatalog() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    // The magazine profile of Orbit Science's latest issue, as the navigator opens it from a storefront card.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class);
    intent.putExtra("EXTRA_ISSUE_VIEW", new IssueView(3024, 202, "Winter Skies", null, "Orbit Science"));
    intent.putExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", "Shop");
    intent.putExtra("EXTRA_IS_DEEPLINK", false);
    Activity profile = Host.launch(intent);
    Host.settle(5_000);

    assertEquals("[VIEW 202 []]", events());
    // The store's other publications, each by its latest issue.
    List<String> texts = Host.texts(profile);
    int title = texts.indexOf("Recommended issues");
    assertTrue(texts.toString(), title >= 0);
    assertEquals(List.of("View all", "Far Roads", "Northern Lights", "Kitchen Table", "Winter Feasts",
        "The Weekly Ledger", "Year in Review"), texts.subList(title + 1, title + 8));

    // Collapsing the header reports the recommendations as shown.
    AppBarLayout header = find(profile.getWindow().getDecorView(), AppBarLayout.class);
    header.setExpanded(false, false);
    Host.settle(1_000);
    assertEquals("[VIEW 202 [], SHOW_RECOMMENDATION null [itemIds=204,203,201, scenarioId=A_ITEM_YMAL]]", events());

    // A tap on a recommendation sends a recommendation click and opens that issue's profile.
    RecyclerView recommended = find(profile.findViewById(R.id.recommended_issues_recyclerview), RecyclerView.class);
    assertTrue(recommended.getLayoutManager().findViewByPosition(1).performClick());
    Intent next = Host.awaitNextActivity(5_000);
    assertEquals(MagazineProfileActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(3034, ((IssueView) next.getParcelableExtra("EXTRA_ISSUE_VIEW")).getIssueId());
    Host.settle(500);
    assertTrue(events(), events().endsWith("REC_CLICK 203 [scenarioId=A_ITEM_YMAL]]"));
    assertTrue(GravityClient.SENT_EVENTS.stream().allMatch(e -> "5f0c1d2e3a4b5c6d".equals(e.cookieId)));
  }

  /** The events the engine received: type, item and name values. */
  private static String events() {
    return GravityClient.SENT_EVENTS.stream().map(RecommendationsTest::describe).collect(Collectors.toList()).toString();
  }

  private static String describe(GravityEvent event) {
    List<String> values = event.nameValues == null ? List.of() : Arrays.stream(event.nameValues)
        .filter(Objects::nonNull).map(v -> v.name + "=" + v.value).collect(Collectors.toList());
    return event.eventType + " " + event.itemId + " " + values;
  }

  private static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
