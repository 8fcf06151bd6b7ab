package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

/**
 * The job "the shop tab shows the storefront from the server": after onboarding the app opens home, whose default
 * tab (the storefront) asks the server for its storefront and shows rows named from the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class StorefrontTest {

  private static StubServer server;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void homeShowsStorefrontFromServer() {
    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull("the first start opened no screen", next);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    Activity onboarding = Host.launch(next);
    Host.settle(500);

    // Pass onboarding as the user does: swipe to the last page and press Start.
    ViewPager pager = onboarding.findViewById(R.id.view_pager);
    assertNotNull("the onboarding pages did not load", pager.getAdapter());
    for (int page = 1; page < pager.getAdapter().getCount(); page++) {
      pager.setCurrentItem(page, true);
      Host.settle(200);
    }
    View start = onboarding.findViewById(R.id.btn_start);
    assertTrue(start.performClick());
    Intent homeIntent = Host.awaitNextActivity(10_000);
    assertNotNull("Start opened no screen", homeIntent);
    assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());

    Activity home = Host.launch(homeIntent);
    Host.settle(5_000);
    Host.settle(5_000);

    List<String> requests = server.requests();
    assertTrue(requests.toString(),
        requests.stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/storefront")));

    // Texts from data.json's storefront: section titles, banner titles, publication names.
    List<String> texts = Host.texts(home);
    List<String> fromServer = Arrays.asList(
        "Latest issues", "Free to read", "Top stories",
        "The Weekly Ledger", "Orbit Science", "Kitchen Table", "Far Roads");
    assertTrue("home shows none of the storefront's texts: " + texts + "\nrequests: " + requests,
        texts.stream().anyMatch(t -> fromServer.stream().anyMatch(t::contains)));
  }
}
