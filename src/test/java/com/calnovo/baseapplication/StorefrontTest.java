package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.AutoScrollViewPager;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/**
 * The job "the shop tab shows the storefront from the server": after onboarding the app opens home, whose default
 * tab (the storefront) shows the server's rows; the banner on show routes by its type (a deep link to an issue) and
 * an issue card opens the magazine profile of that issue.
 */
@RunWith(RobolectricTestRunner.class)
public class StorefrontTest extends ServerTest {

  @Test
  public void homeShowsStorefrontAndBannerAndCardTapsRoute() {
    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    Activity onboarding = Host.launch(next);
    Host.settle(500);
    // Pass onboarding as the user does: swipe to the last page and press Start.
    ViewPager pages = onboarding.findViewById(R.id.view_pager);
    for (int page = 1; page < pages.getAdapter().getCount(); page++) {
      pages.setCurrentItem(page, true);
      Host.settle(200);
    }
    assertTrue(onboarding.findViewById(R.id.btn_start).performClick());
    Intent homeIntent = Host.awaitNextActivity(10_000);
    assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
    Activity home = Host.launch(homeIntent);
    Host.settle(5_000);

    assertTrue(server.requests().toString(),
        server.requests().contains("GET /cydenexes/10/storefront?expand=15&file_platform=android"));
    // The first row under the banners: the latest issues, newest first.
    List<String> texts = Host.texts(home);
    assertTrue(texts.toString(), texts.containsAll(List.of("Latest issues", "Orbit Science", "Winter Skies")));

    // The banner on show is a deep link to an issue: it opens the deep link screen with that link.
    AutoScrollViewPager banners = find(home.getWindow().getDecorView(), AutoScrollViewPager.class);
    View shown = null;
    for (int i = 0; i < banners.getChildCount(); i++) {
      if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
        shown = banners.getChildAt(i);
      }
    }
    assertTrue(shown.performClick());
    Intent link = Host.awaitNextActivity(5_000);
    assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
    assertEquals("magazines://cydenex.example/issue?publicationId=202&issueId=3024", link.getDataString());

    // An issue card opens the magazine profile of its issue.
    RecyclerView latest = find(find(home.getWindow().getDecorView(), TitledIssueRecyclerView.class), RecyclerView.class);
    assertTrue(latest.getLayoutManager().findViewByPosition(0).performClick());
    Intent profile = Host.awaitNextActivity(5_000);
    assertNotNull("the card opened nothing", profile);
    assertTrue(profile.getComponent().getClassName(), profile.getComponent().getClassName().endsWith("MagazineProfileActivity"));
    IssueView issue = profile.getParcelableExtra("EXTRA_ISSUE_VIEW");
    assertEquals(3024, issue.getIssueId());
    assertEquals(202, issue.getPublicationId());

    // Further down: the featured stories, then the publications, each by its latest issue.
    RecyclerView rows = home.findViewById(R.id.swipeRefreshLayout).findViewById(R.id.recycler_view);
    assertEquals(5, rows.getAdapter().getItemCount());
    rows.scrollBy(0, 10_000);
    Host.settle(500);
    texts = Host.texts(home);
    assertTrue(texts.toString(), texts.containsAll(List.of("Top stories", "Northern Lights — Interview",
        "All titles", "Far Roads", "Kitchen Table", "Winter Feasts")));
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
