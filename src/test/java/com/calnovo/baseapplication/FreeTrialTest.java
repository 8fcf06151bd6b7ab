package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.audiencemedia.app2257.R;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.AutoScrollViewPager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The jobs "free trial" and "bundle thank-you": the storefront's free-trial banner and the freetrial deep link open the trial page with the price after
 * the trial; signed out, its button asks to sign in and comes back; signed in, it opens the summary of the bundle
 * with the trial applied (nothing to pay), whose order subscribes the user and opens the bundle's thank-you page,
 * from which the shop opens. With the subscription active, the trial page offers only the way back to the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialTest extends ServerTest {

  @Test
  public void theTrialSignsInThenSubscribesThroughTheSummary() throws Exception {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    CheckoutTest.addCard(server, 5001, "US");

    // The storefront's free-trial banner (the fourth) opens the trial page of its product.
    Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    Host.settle(5_000);
    AutoScrollViewPager banners = (AutoScrollViewPager) Forms.views(home).stream()
        .filter(v -> v instanceof AutoScrollViewPager).findFirst().get();
    banners.setCurrentItem(banners.getCurrentItem() + 3, false);
    Host.settle(1_000);
    Intent fromBanner = null;
    for (int i = 0; i < banners.getChildCount(); i++) {
      banners.getChildAt(i).performClick();
      Intent started = Host.awaitNextActivity(2_000);
      if (started != null && FreeTrialActivity.class.getName().equals(started.getComponent().getClassName())) {
        fromBanner = started;
      }
    }
    assertNotNull("no banner opened the free trial", fromBanner);
    assertEquals(9201L, fromBanner.getLongExtra("EXTRA_TARGET_KEY", 0));

    Activity trial = openTrial();
    assertTrue(Host.texts(trial).toString(), Host.texts(trial).contains("Free trial, then $14.99"));
    Forms.button(trial, "Start free trial").performClick();
    Intent signIn = Host.awaitNextActivity(5_000);
    assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
    Forms.signIn("reader@example.com", "Reader123");
    shadowOf(trial).receiveResult(signIn, Activity.RESULT_OK, null);
    Host.settle(3_000);

    Forms.button(trial, "Start free trial").performClick();
    Intent next = Host.awaitNextActivity(5_000);
    assertEquals(PurchaseConfirmationActivity.class.getName(), next.getComponent().getClassName());
    Activity summary = Host.launch(next);
    Host.settle(3_000);
    assertTrue(Host.texts(summary).toString(), Host.texts(summary).containsAll(List.of("Read every magazine in the app", "$0.00")));
    BraintreeFragment.nextNonce = new PaymentMethodNonce("nonce-visa-3333");
    summary.findViewById(R.id.btn_purchase).performClick();
    next = Host.awaitNextActivity(10_000);
    assertEquals(BundleThankYouActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("TRIAL9201", server.orders().get(0).getAsJsonObject("request").get("promo_code").getAsString());

    Activity thanks = Host.launch(next);
    thanks.findViewById(R.id.ty_explore_button).performClick();
    assertEquals(HomeActivity.class.getName(), Host.awaitNextActivity(5_000).getComponent().getClassName());

    Activity again = openTrial();
    assertTrue(Host.texts(again).toString(), Host.texts(again).contains("Back to shop"));
  }

  private static Activity openTrial() {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("magazines://cydenex.example/freetrial?productId=9201"));
    view.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
    Intent trial = Host.awaitNextActivity(10_000);
    assertEquals(FreeTrialActivity.class.getName(), trial.getComponent().getClassName());
    Activity page = Host.launch(trial);
    Host.settle(3_000);
    return page;
  }
}
