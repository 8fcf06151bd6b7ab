package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "deep links": once the app has started, a search link opens home on the search tab with the keyword, an
 * issue link opens that issue's magazine profile, and a link naming no known screen opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends ServerTest {

  @Test
  public void searchLinkOpensSearchTabAndUnknownLinkOpensHome() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    String scheme = RuntimeEnvironment.getApplication().getString(R.string.deeplink_scheme);

    // A search link: home opens on the search tab with the keyword as the search query.
    Activity search = openLink(scheme + "://cydenex.example/search?keyword=travel");
    Intent searchHome = Host.awaitNextActivity(10_000);
    assertNotNull("the search link opened no screen", searchHome);
    assertEquals(HomeActivity.class.getName(), searchHome.getComponent().getClassName());
    assertEquals(Intent.ACTION_SEARCH, searchHome.getAction());
    assertEquals(R.id.menu_search, searchHome.getIntExtra("TAB_MENU_ID_EXTRA", -1));
    assertEquals("travel", searchHome.getStringExtra(SearchManager.QUERY));
    assertTrue("the deep link screen stayed open", search.isFinishing());

    // An issue link: the magazine profile opens on that issue, reporting the deep link as its source.
    Activity issue = openLink(scheme + "://cydenex.example/issue?publicationId=201&issueId=3012");
    Intent profile = Host.awaitNextActivity(10_000);
    assertNotNull("the issue link opened no screen", profile);
    assertEquals(MagazineProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(3012, ((IssueView) profile.getParcelableExtra("EXTRA_ISSUE_VIEW")).getIssueId());
    assertEquals(issue.getString(R.string.an_value_open_issue_profile_source_screen_deeplink),
        profile.getStringExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE"));

    // A link naming no known screen: home opens on its shop tab.
    Activity unknown = openLink(scheme + "://cydenex.example/nothing-here");
    Intent home = Host.awaitNextActivity(10_000);
    assertNotNull("the unknown link opened no screen", home);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(R.id.menu_shop, home.getIntExtra("TAB_MENU_ID_EXTRA", -1));
    assertTrue("the deep link screen stayed open", unknown.isFinishing());
  }

  private static Activity openLink(String link) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    view.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    return Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
  }
}
