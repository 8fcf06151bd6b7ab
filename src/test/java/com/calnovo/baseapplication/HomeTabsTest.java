package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment;
import com.calnovo.baseapplication.common.presentation.settings.view.fragment.SettingsFragment;
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryListFragment;
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import app.search.fragment.SearchFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "home shell": a later start opens home on the tab its resource names (shop); each bottom tab shows its
 * fragment, and the library tab shows the sign-in overlay while nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends ServerTest {

  @Test
  public void eachBottomTabShowsItsFragment() {
    // Onboarding was seen on an earlier start, so the app goes straight home.
    ((CalnovoApplication) RuntimeEnvironment.getApplication())
        .getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull("the app opened no screen", next);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    AppCompatActivity home = (AppCompatActivity) Host.launch(next);
    Host.settle(1_000);
    assertEquals("menu_shop", home.getString(R.string.defaultHomeTab));
    assertTrue(shown(home) instanceof StorefrontFragment);

    assertTrue(tab(home, R.id.menu_explore) instanceof StoryListFragment);
    assertTrue(tab(home, R.id.menu_search) instanceof SearchFragment);
    assertTrue(tab(home, R.id.menu_account) instanceof SettingsFragment);
    assertTrue(tab(home, R.id.menu_read) instanceof LibraryFragment);
    Fragment signIn = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.SIGN_IN_TAG);
    assertTrue("the sign-in overlay is not shown on the library tab", signIn != null && signIn.isVisible());
    assertTrue(tab(home, R.id.menu_shop) instanceof StorefrontFragment);
    assertTrue("the sign-in overlay stays on the shop tab", !signIn.isVisible());
  }

  /** Clicks a bottom tab and returns the fragment home then shows. */
  private static Fragment tab(AppCompatActivity home, int menuId) {
    assertTrue(home.findViewById(menuId).performClick());
    Host.settle(500);
    return shown(home);
  }

  /** The one tab fragment that is resumed and visible. */
  private static Fragment shown(AppCompatActivity home) {
    Fragment shown = null;
    for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
      if (fragment.isResumed() && fragment.isVisible() && fragment.getTag() != null
          && fragment.getTag().startsWith("android:switcher:")) {
        assertEquals("two tabs are shown", null, shown);
        shown = fragment;
      }
    }
    return shown;
  }
}
