package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/**
 * The job "get through onboarding": on the first start the user swipes to the last onboarding page and presses
 * Start, which opens home; the next start of the app skips onboarding and goes straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends ServerTest {

  @Test
  public void startOnLastOnboardingPageOpensHomeAndLaterStartsSkipOnboarding() {
    // First start: the splash checks lead to onboarding.
    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull("the first start opened no screen", next);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    Activity onboarding = Host.launch(next);
    Host.settle(500);

    ViewPager pager = onboarding.findViewById(R.id.view_pager);
    View start = onboarding.findViewById(R.id.btn_start);
    assertNotNull("the onboarding pages did not load", pager.getAdapter());
    int pages = pager.getAdapter().getCount();
    assertTrue("onboarding has " + pages + " pages", pages > 1);
    List<String> firstPage = Host.texts(onboarding);
    assertTrue(firstPage.toString(), firstPage.contains("Welcome"));
    assertFalse("Start shows on the first page", start.isShown());

    // Swipe page by page to the last one; only there the Start button shows.
    for (int page = 1; page < pages; page++) {
      pager.setCurrentItem(page, true);
      Host.settle(200);
    }
    assertEquals(pages - 1, pager.getCurrentItem());
    List<String> lastPage = Host.texts(onboarding);
    assertTrue(lastPage.toString(), lastPage.contains("Find stories"));
    assertTrue(lastPage.toString(), lastPage.contains("Start reading"));
    assertTrue("Start does not show on the last page", start.isShown());

    // Start: home opens and onboarding closes.
    assertTrue(start.performClick());
    Intent home = Host.awaitNextActivity(10_000);
    assertNotNull("Start opened no screen", home);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue("onboarding stayed open", onboarding.isFinishing());

    // Second start: onboarding is skipped, the app goes straight home.
    Activity splash = Host.launchApp();
    Intent second = Host.awaitNextActivity(30_000);
    assertNotNull("the second start opened no screen", second);
    assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
    assertTrue("the launcher screen stayed open", splash.isFinishing());
  }
}
