package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/** The job "open the app": from the launcher activity through the splash checks to onboarding. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

  @Test
  public void firstStartGoesThroughTheChecksToOnboarding() {
    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    Activity onboarding = Host.launch(next);
    Host.settle(500);
    assertTrue(onboarding.findViewById(R.id.view_pager).isShown());
    // The checks asked for the minimum version, the store of the device's country and the configuration.
    List<String> requests = server.requests();
    assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /settings/min-core-version")));
    assertTrue(requests.stream().anyMatch(r -> r.matches("GET /projects/\\d+/cydenexes/country/US")));
    assertTrue(requests.stream().anyMatch(r -> r.matches("GET /projects/\\d+/configuration")));
  }
}
