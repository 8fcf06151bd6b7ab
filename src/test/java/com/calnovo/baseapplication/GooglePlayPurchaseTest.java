package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import app.subscription.IssueView;
import com.android.billingclient.api.ProxyBillingActivity;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import stubs.host.PlayStore;

/**
 * The job "Google Play purchase", in the configuration that sells through Google Play (MCC 010): the profile and the
 * subscription options show Play's prices; an issue and a subscription the user pays for in Play's purchase screen
 * become orders the server grants, then the thank-you page opens; a purchase is one order, though each open profile
 * hears it. Play's answers each show their error: the item already owned, billing unavailable, and a purchase screen
 * closed unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc010")
public class GooglePlayPurchaseTest extends ServerTest {

  @Test
  public void issueAndSubscriptionBoughtInPlayAreGrantedAndPlayErrorsShow() {
    PlayStore play = PlayStore.install(server);
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Forms.signIn("reader@example.com", "Reader123");

    // The issue, at Play's price, paid in Play's purchase screen: ordered, granted, thanked.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class);
    intent.putExtra("EXTRA_ISSUE_VIEW", new IssueView(3024, 202, "Winter Skies", "", "Orbit Science"));
    intent.putExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", "issue list");
    AppCompatActivity profile = (AppCompatActivity) Host.launch(intent);
    Host.settle(3_000);
    assertTrue(Host.texts(profile).toString(), Host.texts(profile).containsAll(List.of("Buy", "$6.99")));
    play.willPay("3024");
    profile.findViewById(R.id.single_issue_button).performClick();
    payInPlay(play);
    thankYou(false);
    assertTrue(server.library(5001).toString(), server.library(5001).toString().contains("3024"));

    // Bought again: Play answers it is already owned.
    profile.findViewById(R.id.single_issue_button).performClick();
    Host.settle(2_000);
    assertTrue(Host.texts(profile).toString(),
        Host.texts(profile).contains(Forms.string(R.string.google_iap_error_item_already_owned)));

    // Another title's profile over this one, with its one subscription at Play's price: its issue bought in Play is
    // one order and one thank-you; the profile behind hears the purchase too and shows the server's refusal.
    intent.putExtra("EXTRA_ISSUE_VIEW", new IssueView(3012, 201, "The Vote", "", "The Weekly Ledger"));
    AppCompatActivity ledger = (AppCompatActivity) Host.launch(intent);
    Host.settle(3_000);
    assertTrue(Host.texts(ledger).toString(), Host.texts(ledger).contains("$9.99"));
    int orders = server.orders().size();
    play.willPay("3012");
    ledger.findViewById(R.id.single_issue_button).performClick();
    payInPlay(play);
    thankYou(false);
    assertNull("a second thank-you page", nextAppScreen());
    assertEquals(server.orders().toString(), orders + 1, server.orders().size());
    assertEquals(Forms.string(R.string.error_google_iap_description),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

    // The subscription options at Play's prices, the yearly one with Play's free trial and its disclaimer.
    profile.findViewById(R.id.subscribe_button).performClick();
    Host.settle(2_000);
    DialogFragment options =
        (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(MultiSubscriptionDialog.getTAG());
    assertNotNull("no subscription options", options);
    List<String> texts = texts(options.requireView());
    assertTrue(texts.toString(), texts.containsAll(List.of("Orbit Science — monthly", "$4.99",
        "* After the free trial. " + Forms.string(R.string.autorenewal_disclaimer))));

    // Billing unavailable on this device, then a purchase screen closed unpaid.
    play.setBillingSupported(false);
    subscribe(options, "Orbit Science — monthly");
    assertEquals(Forms.string(R.string.google_iap_error_billing_unavailable), nextToast());
    play.setBillingSupported(true);
    subscribe(options, "Orbit Science — monthly");
    payInPlay(play);
    assertEquals(Forms.string(R.string.error_google_iap_description), nextToast());

    // Paid: one order, of the monthly subscription's product, though the dialog and the profile both hear it.
    play.willPay("orbit_monthly");
    subscribe(options, "Orbit Science — monthly");
    payInPlay(play);
    thankYou(false);
    assertEquals(server.orders().toString(), 1,
        server.orders().stream().filter(o -> o.get("product_id").getAsString().equals("9103")).count());
  }

  /** Runs the looper until the app shows another toast (Play answers on the billing client's own threads). */
  private static String nextToast() {
    int shown = ShadowToast.shownToastCount();
    for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
      Host.settle(100);
    }
    return ShadowToast.getTextOfLatestToast();
  }

  private static void subscribe(DialogFragment options, String option) {
    for (View view : all(options.requireView())) {
      if (view.getId() == R.id.subsc_option_container && texts(view).contains(option)) {
        ((View) view.getParent()).performClick();
      }
    }
    for (View view : all(options.requireView())) {
      if (view instanceof Button && Forms.string(R.string.subscribe_button).contentEquals(((Button) view).getText())) {
        view.performClick();
      }
    }
  }

  /** Play's purchase screen opens over the app and closes, paid when the test said so. */
  private static void payInPlay(PlayStore play) {
    Intent screen = nextAppScreen();
    assertNotNull("Play's purchase screen did not open", screen);
    assertEquals(ProxyBillingActivity.class.getName(), screen.getComponent().getClassName());
    play.finishPurchaseScreen(Host.launch(screen));
    Host.settle(1_000);
  }

  /** The next screen of the app; Play's own purchase screen, which the library opens through Play, is passed by. */
  private static Intent nextAppScreen() {
    Intent next;
    do {
      next = Host.awaitNextActivity(10_000);
    } while (next != null && next.getComponent() == null);
    return next;
  }

  private static void thankYou(boolean freeTrial) {
    Intent thanks = nextAppScreen();
    assertNotNull("no thank-you page", thanks);
    assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
    assertEquals(freeTrial, thanks.getBooleanExtra("EXTRA_ORDER_FREE_TRIAL", !freeTrial));
  }

  private static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    for (View view : all(root)) {
      if (view instanceof TextView && view.isShown()) {
        texts.add(((TextView) view).getText().toString());
      }
    }
    return texts;
  }

  private static List<View> all(View root) {
    List<View> views = new ArrayList<>();
    views.add(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        views.addAll(all(((ViewGroup) root).getChildAt(i)));
      }
    }
    return views;
  }
}
