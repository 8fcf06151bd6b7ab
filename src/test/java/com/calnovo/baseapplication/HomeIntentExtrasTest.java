package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.host.Host;

/**
 * The job "home's intent extras", reached through the app's deep links: the tab-id extra selects that tab, a
 * publication alone opens its subscription options, an issue with a featured article opens that article, and an issue
 * with its publication, while nobody is signed in, selects the shop tab and opens the magazine profile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeIntentExtrasTest extends ServerTest {

  @Test
  public void tabPublicationAndIssueExtrasDoWhatHomeReadsThemFor() {
    ((CalnovoApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    String scheme = RuntimeEnvironment.getApplication().getString(R.string.deeplink_scheme);

    // An explore link: home opens on the explore tab.
    Intent explore = openLink(scheme + "://cydenex.example/explore");
    assertEquals(R.id.menu_explore, explore.getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, -1));
    ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class, explore).setup();
    Host.settle(500);
    assertEquals(R.id.menu_explore, selectedTab(running.get()));

    // A subscription link names only the publication; the running home (single task) gets it and opens the
    // publication's subscription options.
    running.newIntent(openLink(scheme + "://cydenex.example/subscription?publicationId=201"));
    Host.settle(2_000);
    Fragment options = running.get().getSupportFragmentManager().findFragmentByTag(MultiSubscriptionDialog.getTAG());
    assertTrue("no subscription options shown", options != null && options.isVisible());
    assertTrue(((DialogFragment) options).getDialog().isShowing());

    // A shared-article link: home opens the issue's featured article in the reader.
    Host.launch(openLink(scheme + "://cydenex.example/explore?issueId=3011&articleId=9001"));
    Intent article = Host.awaitNextActivity(10_000);
    assertNotNull("the featured article did not open", article);
    assertEquals(HtmlFeaturedArticleReaderActivity.class.getName(), article.getComponent().getClassName());

    // A reader link while logged out: home shows the shop tab and opens the issue's magazine profile.
    Intent reader = openLink(scheme + "://cydenex.example/reader?publicationId=201&issueId=3012");
    assertEquals(HomeActivity.class.getName(), reader.getComponent().getClassName());
    AppCompatActivity issueHome = (AppCompatActivity) Host.launch(reader);
    Intent profile = Host.awaitNextActivity(10_000);
    assertNotNull("no magazine profile opened", profile);
    assertEquals(MagazineProfileActivity.class.getName(), profile.getComponent().getClassName());
    IssueView issue = profile.getParcelableExtra("EXTRA_ISSUE_VIEW");
    assertEquals(3012, issue.getIssueId());
    assertEquals(201, issue.getPublicationId());
    assertEquals(R.id.menu_shop, selectedTab(issueHome));
    assertTrue("the issue extras stay on home's intent", !issueHome.getIntent().hasExtra(HomeActivity.EXTRA_ISSUE_ID));
  }

  private static int selectedTab(AppCompatActivity home) {
    return ((CalnovoBottomNavigationView) home.findViewById(R.id.bottom_bar)).getCurrentTabMenuId();
  }

  /** Opens a deep link and returns the screen it asks for. */
  private static Intent openLink(String link) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    view.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
    Intent next = Host.awaitNextActivity(10_000);
    assertNotNull(link + " opened no screen", next);
    return next;
  }
}
