/*
 * Drives the store picker end to end: with onboarding marked seen the app opens home, the account
 * tab leads through the settings menu to the stores screen, and picking the Spanish store must
 * update the user repository, the reader SDK and the shop tab's texts.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.audiencemedia.app2257.R;
import com.calnovo.sdk.CalnovoPro;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "international stores": the stores come from the server; choosing one saves it (preferences, database,
 * reader SDK) and the shop tab then shows that store's storefront.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class InternationalStoresTest extends ServerTest {

  @Test
  public void chosenStoreIsSavedAndItsStorefrontShown() throws Exception {
    // Set before launch so that the first screen awaited below is home and not onboarding.
    Forms.app().getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    Activity home = Host.launch(Host.awaitNextActivity(30_000));
    Host.settle(1_500);
    assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Latest issues"));
    home.findViewById(R.id.menu_account).performClick();
    Host.settle(1_000);

    Activity stores = Host.launch(SettingsMenuTest.open(home, "International stores"));
    Host.settle(1_500);
    List<String> texts = Host.texts(stores);
    // The message prints every visible text, so a failure shows which store names were listed.
    assertTrue(texts.toString(), texts.containsAll(List.of("United States", "United Kingdom", "España")));
    SettingsMenuTest.row(stores, "España").performClick();
    Host.settle(1_500);
    // Three places are checked (the repository's id and locale, and the SDK content's id), so a
    // choice saved in only one of them fails.
    assertEquals(12, Forms.app().getApplicationComponent().userManagerRepository().getCydenexId());
    assertEquals("es_ES", Forms.app().getApplicationComponent().userManagerRepository().getCydenexLocaleCode());
    assertEquals(12, CalnovoPro.sdk().getContent().getCydenexId());

    // Home is still alive under the stores screen, so its shop tab is clicked directly to rebuild
    // the storefront for the new store.
    home.findViewById(R.id.menu_shop).performClick();
    Host.settle(2_000);
    assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Últimos números"));
  }
}
