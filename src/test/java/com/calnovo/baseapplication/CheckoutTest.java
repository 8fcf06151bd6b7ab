/*
 * Runs purchases end to end against the stub server and checks the orders, requests and library
 * the server recorded. Each test goes through openSummary: sign in, store a card for the account
 * on the server with addCard, open the magazine profile for issue 3024 of publication 202, and
 * follow Buy to the summary. The card country each test passes is what sets the currency and the
 * restriction. Payment goes through BraintreeFragment.nextNonce: a Buy click before a nonce is set
 * places no order, and a click after one is set does.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.localytics.android.Localytics;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;
import stubs.server.StubServer;

/**
 * The jobs "checkout" and "coupon": signed in with a stored card, the magazine profile's Buy opens the purchase
 * summary with the card and the store's price in the card's currency; a declined 3-D Secure verification places no order, a verified one
 * orders the issue (then in the buyer's library) and opens the thank-you page. The server prices a coupon code: a
 * wrong one is refused, WELCOME2026 makes the issue free until removed, and the order is then a promotional one.
 * A publication restricted in the card's country ends the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTest {

  @Test
  public void buyOpensTheSummaryAndAVerifiedPaymentOrdersTheIssue() throws Exception {
    // User 5001 is the reader account, and a German card makes the summary show euros.
    Activity summary = openSummary("reader@example.com", "Reader123", 5001, "DE");
    List<String> texts = Host.texts(summary);
    // The summary must show the titles, the card brand, the masked number and both amounts exactly
    // as formatted.
    assertTrue(texts.toString(), texts.containsAll(List.of("Orbit Science", "Winter Skies", "Credit card (Visa)",
        "**** **** **** 4111", "€6.43", "€0.00")));
    // The match stops at the trailing &, so the check ignores whatever parameters follow platform
    // 1.
    assertTrue(server.requests().toString(), server.requests().stream()
        .anyMatch(r -> r.contains("/publications/202?distribution_platform=1&")));

    // No nonce is set yet, so this click must leave no order for user 5001 after a second.
    summary.findViewById(R.id.btn_purchase).performClick();
    Host.settle(1_000);
    assertTrue(server.orders().toString(), server.orders().stream().noneMatch(o -> o.get("user_id").getAsLong() == 5001));

    // The next verification returns this nonce, so the second click completes the payment.
    BraintreeFragment.nextNonce = new PaymentMethodNonce("nonce-visa-1111");
    summary.findViewById(R.id.btn_purchase).performClick();
    Intent thankYou = Host.awaitNextActivity(10_000);
    assertNotNull("no thank-you page: " + Host.texts(summary), thankYou);
    assertEquals(ThankYouActivity.class.getName(), thankYou.getComponent().getClassName());
    // The order must be a payment of 6.43 EUR for this user, the same price the summary showed.
    assertTrue(server.orders().toString(), server.orders().stream()
        .anyMatch(o -> o.get("user_id").getAsLong() == 5001 && o.get("kind").getAsString().equals("payment")
            && o.get("amount").getAsDouble() == 6.43 && o.get("currency_code").getAsString().equals("EUR")));
    assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("verification?user_id=5001&platform_id=1&")));
    // The paid issue, 3024, must now be in the buyer's library.
    assertTrue(server.library(5001).toString(),
        server.library(5001).stream().anyMatch(e -> e.get("issue_id").getAsInt() == 3024));

    // The thank-you page names the issue, reports the purchase once and goes back to the shop.
    Activity thanks = Host.launch(thankYou);
    assertTrue(Host.texts(thanks).toString(), Host.texts(thanks).contains("Orbit Science - Winter Skies"));
    // Localytics.SENT holds each event as a string; one single_issue_purchase event must carry the
    // publication, issue and price.
    assertTrue(Localytics.SENT.toString(), Localytics.SENT.stream().anyMatch(e -> e.startsWith("tagEvent single_issue_purchase")
        && e.contains("publication_id=202") && e.contains("issue_id=3024") && e.contains("price=6.43")));
    Forms.button(thanks, Forms.string(R.string.back_to_shop)).performClick();
    assertEquals(HomeActivity.class.getName(), Host.awaitNextActivity(5_000).getComponent().getClassName());
  }

  @Test
  public void theServerPricesACouponCode() throws Exception {
    // A fresh account keeps this test's orders apart from user 5001's; addAccount returns the id
    // that the card is stored under.
    long userId = server.addAccount("coupon@example.com", "Coupon123", "Cora", "Coupon");
    // A US card, so amounts show in dollars: $6.99 with no coupon.
    PurchaseConfirmationActivity summary = (PurchaseConfirmationActivity) openSummary("coupon@example.com", "Coupon123", userId, "US");

    summary.findViewById(R.id.add_coupon).performClick();
    Host.settle(500);
    // The reference taken here is used for every later code, including after the dialog is
    // reopened.
    DialogFragment dialog = (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("CouponCodeDialogFragment");
    applyCoupon(dialog, "NOTACODE");
    TextInputLayout input = dialog.getDialog().findViewById(R.id.add_coupon_input);
    assertEquals(Forms.string(R.string.wrong_coupon_error), String.valueOf(input.getError()));

    // The code in lower case still prices the issue at zero.
    applyCoupon(dialog, "welcome2026");
    assertEquals("$0.00", ((TextView) summary.findViewById(R.id.tv_total)).getText().toString());
    // Removing the coupon makes the server price the issue again, back to $6.99 within two
    // seconds.
    summary.findViewById(R.id.delete_coupon).performClick();
    Host.settle(2_000);
    assertEquals("$6.99", ((TextView) summary.findViewById(R.id.tv_total)).getText().toString());

    summary.findViewById(R.id.add_coupon).performClick();
    Host.settle(500);
    // The coupon is applied again before paying, so the order is recorded as promotional.
    applyCoupon(dialog, "WELCOME2026");
    BraintreeFragment.nextNonce = new PaymentMethodNonce("nonce-visa-2222");
    summary.findViewById(R.id.btn_purchase).performClick();
    assertNotNull(Host.awaitNextActivity(10_000));
    // The last recorded order is this purchase, and its kind must be promo.
    assertEquals("promo", server.orders().get(server.orders().size() - 1).get("kind").getAsString());
  }

  @Test
  public void aPublicationRestrictedInTheCardsCountryEndsThePurchase() throws Exception {
    // A French card country is the one where this publication is restricted.
    long userId = server.addAccount("paris@example.com", "Paris1234", "Pia", "Paris");
    Activity summary = openSummary("paris@example.com", "Paris1234", userId, "FR");
    // The summary answers with an alert within three seconds, and its positive button must close
    // the summary.
    AlertDialog restricted = (AlertDialog) Host.awaitDialog(3_000);
    assertNotNull(restricted);
    restricted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(500);
    assertTrue(summary.isFinishing());
    // Ending the purchase must leave no order for this account.
    assertFalse(server.orders().stream().anyMatch(o -> o.get("user_id").getAsLong() == userId));
  }

  /**
   * Types the code and applies it, waits two seconds for the server, then idles the main looper
   * one more second so the error or new total is posted before the caller asserts.
   */
  private static void applyCoupon(DialogFragment dialog, String code) {
    ((TextView) dialog.getDialog().findViewById(R.id.coupon_edit_input)).setText(code);
    dialog.getDialog().findViewById(R.id.apply_coupon).performClick();
    Host.settle(2_000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Signed in with a stored card, the magazine profile's Buy opens the purchase summary; returns it. */
  private static Activity openSummary(String email, String password, long userId, String cardCountry) throws Exception {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn(email, password).isFinishing());
    // Up to two seconds for the screen that follows sign-in; its intent is not checked.
    Host.awaitNextActivity(2_000);
    // The card must exist before the summary loads, since the summary shows its brand and number.
    addCard(server, userId, cardCountry);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class);
    // The profile takes the issue as an IssueView extra: issue 3024 of publication 202, with the
    // titles the summary later shows.
    intent.putExtra("EXTRA_ISSUE_VIEW",
        new IssueView(3024, 202, "Winter Skies", "http://127.0.0.1/img/cover-3024.jpg", "Orbit Science"));
    intent.putExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", "issue list");
    intent.putExtra("EXTRA_IS_DEEPLINK", false);
    Activity profile = Host.launch(intent);
    // Three seconds lets the profile load before its single-issue button is clicked.
    Host.settle(3_000);
    profile.findViewById(R.id.single_issue_button).performClick();
    Intent next = Host.awaitNextActivity(5_000);
    assertNotNull(next);
    assertEquals(PurchaseConfirmationActivity.class.getName(), next.getComponent().getClassName());
    Activity summary = Host.launch(next);
    // The summary fetches its price and card after launch, so the caller gets it only after three
    // seconds.
    Host.settle(3_000);
    return summary;
  }

  /** Stores a card for the user, as the add-payment-method screen does. */
  static void addCard(StubServer server, long userId, String country) throws Exception {
    // Posts straight to the stub server's payment-profile endpoint, not through any screen.
    HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "commerce/payment-profiles").openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = post.getOutputStream()) {
      // The JSON is built by concatenation, so the country must be a plain code with no quotes.
      out.write(("{\"user_id\":" + userId + ",\"nonce\":\"tok-4111\",\"country_code\":\"" + country
          + "\",\"provider\":\"Visa\",\"type\":\"CreditCard\"}").getBytes(StandardCharsets.UTF_8));
    }
    // Any status other than 200 fails the test here, before any screen is opened.
    assertEquals(200, post.getResponseCode());
  }
}
