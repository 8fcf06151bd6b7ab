package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.host.Host;
import stubs.host.PlayStore;

/**
 * The job "restore purchases", in the configuration that sells through Google Play (MCC 010): the screen the
 * navigator's route opens sends the Play account's purchase history to the server, which grants it again; the screen
 * counts the issues and subscriptions the server restored, and the library reloads with what was restored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc010")
public class RestorePurchasesTest extends ServerTest {

  @Test
  public void playHistoryIsGrantedAgainAndTheLibraryReloads() throws InterruptedException {
    PlayStore play = PlayStore.install(server);
    play.boughtEarlier("3013");
    play.boughtEarlier("ledger_monthly");
    play.boughtEarlier("orbit_monthly");
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Forms.signIn("reader@example.com", "Reader123");

    Activity restore = Host.launch(new Intent(RuntimeEnvironment.getApplication(), RestorePurchaseActivity.class));
    assertTrue(Host.texts(restore).contains("Get back the issues and subscriptions you bought on Google Play"));
    Forms.withText(restore, Forms.string(R.string.restore_purchases_button)).performClick();
    Host.settle(3_000);

    assertTrue(server.library(5001).toString(), server.library(5001).toString().contains("3013"));
    assertTrue(server.orders().toString(), server.orders().toString().contains("\"product_id\":\"9101\""));
    assertTrue(Host.texts(restore).toString(), Host.texts(restore).contains("3 issues restored"));
    assertEquals(2, Forms.libraryIssues().size());
  }
}
