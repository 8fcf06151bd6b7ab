/*
 * Tests for the payment screens, each starting the app, waiting for the first screen and signing
 * in through the shared Forms helpers before using the summary or the add form. The first test
 * covers the whole card path on one user: an empty summary, a refused save, a stored card and its
 * deletion, checked both on screen and in the server's stored profiles. The other two sign in
 * users the test adds itself, one with a subscription and one who pays by PayPal. The class
 * qualifier gives every test a 1500dp tall screen.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.audiencemedia.app2257.R;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The jobs "add payment method" and "payment summary": the form marks each empty field and focuses the first, shows
 * a refused CVV on its field, and stores a card the Braintree stand-in tokenised; the summary shows the stored
 * profile (holder, billing address, or the PayPal account's email) and deletes it on the server after the confirmation,
 * or only alerts while a subscription renews by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PaymentInfoTest extends ServerTest {

  /**
   * Ids of the TextInputLayout wrappers, not of the EditTexts, because error() reads the error
   * from the layout; the first one's field is the one expected to take focus.
   */
  private static final int[] FIELDS = {R.id.card_first_name_tip, R.id.last_name_tip, R.id.card_number_tip,
      R.id.card_cvv_tip, R.id.address_tip, R.id.city_tip, R.id.zip_post_code_tip};

  @Test
  public void addedCardIsShownThenDeleted() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    // Read after sign-in so that the server's payment profiles for this user can be checked
    // directly.
    long userId = Forms.app().getApplicationComponent().userManagerRepository().getUserId();
    Activity summary = Host.launch(SettingsMenuTest.open(SettingsMenuTest.openAccountTab(), "Payment information"));
    Host.settle(1_500);
    assertTrue(Host.texts(summary).toString(), Host.texts(summary).contains("No payment method"));

    summary.findViewById(R.id.add_payment_button).performClick();
    Intent addIntent = Host.awaitNextActivity(5_000);
    assertEquals(AddPaymentMethodActivity.class.getName(), addIntent.getComponent().getClassName());
    Activity add = Host.launch(addIntent);
    Host.settle(1_500);
    View save = add.findViewById(R.id.btn_save);
    // Saving with every field empty must set the same error on each wrapper in FIELDS.
    save.performClick();
    Host.settle(300);
    for (int id : FIELDS) {
      assertEquals(Forms.string(R.string.obligatory_field_cannot_be_empty), error(add, id));
    }
    // Focus lands on the first name field, the first entry of FIELDS.
    assertEquals(add.findViewById(R.id.card_first_name_field), add.getWindow().getDecorView().findFocus());

    // The order matters: the values typed below go to the fields in this order, and index 3 is the
    // CVV field.
    List<EditText> fields = List.of(add.findViewById(R.id.card_first_name_field), add.findViewById(R.id.card_last_name_field),
        add.findViewById(R.id.card_number_field), add.findViewById(R.id.card_cvv_field), add.findViewById(R.id.address_field),
        add.findViewById(R.id.city_field), add.findViewById(R.id.zip_post_code_field));
    // Only the CVV is refused here: two digits, while every other field holds a value.
    Forms.type(fields, "Rita", "Reader", "4111111111111111", "12", "1 Main St", "Springfield", "12345");
    save.performClick();
    Host.settle(500);
    assertEquals(Forms.string(R.string.incorrect_cvv), error(add, R.id.card_cvv_tip));
    // A refused save must not reach the server.
    assertTrue(server.paymentProfiles(userId).isEmpty());

    fields.get(3).setText("123");
    // The nonce the next save receives; the summary later is expected to show its last digits
    // 4242, not the typed number's ending 1111.
    BraintreeFragment.nextNonce = new PaymentMethodNonce("tokencc_bf_4242");
    // Waits up to 10 seconds for the save's server round trip before the form is checked for
    // closing.
    Forms.clickAndWait(add, save, 10_000);
    assertTrue("the form stayed open: " + Host.texts(add), add.isFinishing());
    assertEquals(1, server.paymentProfiles(userId).size());
    // The country code is stored although no country was typed.
    assertEquals("US", Forms.app().getApplicationComponent().userManagerRepository().getPaymentProfileCountryCode());

    // A fresh summary screen, so it loads the profile just stored rather than the earlier empty
    // state.
    summary = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentSummaryActivity.class));
    Host.settle(1_500);
    assertTrue(Host.texts(summary).toString(), Host.texts(summary).containsAll(List.of("**** **** **** 4242", "Rita Reader", "1 Main St", "Springfield")));
    summary.findViewById(R.id.btn_delete).performClick();
    AlertDialog confirm = awaitAlert();
    assertEquals(Forms.string(R.string.payment_summary_delete), shadowOf(confirm).getMessage().toString());
    // Only the positive button deletes; the server must then hold no profile and the same screen
    // must show the empty state again.
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(1_500);
    assertTrue(server.paymentProfiles(userId).isEmpty());
    assertTrue(Host.texts(summary).toString(), Host.texts(summary).contains("No payment method"));
  }

  @Test
  public void autoRenewableSubscriptionKeepsThePaymentMethod() {
    // addAccount returns the id that subscribe needs; the subscription is set up before the app
    // starts.
    long userId = server.addAccount("subscriber@example.com", "Reader123", "Sam", "Sub");
    server.subscribe(userId, "9101");
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("subscriber@example.com", "Reader123").isFinishing());
    Activity summary = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentSummaryActivity.class));
    Host.settle(1_500);
    summary.findViewById(R.id.btn_delete).performClick();
    // Only the auto-renew alert is checked here; no confirmation with a positive button follows.
    String message = shadowOf(awaitAlert()).getMessage().toString();
    assertTrue(message, message.startsWith("You have subscriptions that renew automatically"));
  }

  @Test
  @Config(qualifiers = "mcc012-h1500dp")
  public void payPalNeedsItsAccountThenShowsItsEmail() {
    server.addAccount("rita@example.com", "Reader123", "Rita", "Reader");
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("rita@example.com", "Reader123").isFinishing());
    Activity add = Host.launch(new Intent(RuntimeEnvironment.getApplication(), AddPaymentMethodActivity.class));
    Host.settle(1_500);
    // With PayPal chosen only the address fields are filled, so a save before a PayPal account is
    // linked must show the toast and keep the form open.
    add.findViewById(R.id.radio_paypal).performClick();
    Forms.type(List.of(add.findViewById(R.id.address_field), add.findViewById(R.id.city_field),
        add.findViewById(R.id.zip_post_code_field)), "1 Main St", "Springfield", "12345");
    add.findViewById(R.id.btn_save).performClick();
    Host.settle(300);
    assertEquals(Forms.string(R.string.payment_info_paypal_fields_empty), ShadowToast.getTextOfLatestToast());
    assertFalse(add.isFinishing());

    // Set before tapping the PayPal button so the linked account carries this email.
    BraintreeFragment.nextNonce = new PayPalAccountNonce("paypal-nonce", "rita@example.com");
    add.findViewById(R.id.btn_paypal).performClick();
    Forms.clickAndWait(add, add.findViewById(R.id.btn_save), 10_000);
    Activity summary = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentSummaryActivity.class));
    Host.settle(1_500);
    assertTrue(Host.texts(summary).toString(), Host.texts(summary).containsAll(List.of("ri**@example.com", "1 Main St")));
  }

  /**
   * Polls in 100 ms steps for up to 5 seconds and fails the test if no alert dialog appeared.
   */
  private static AlertDialog awaitAlert() {
    long end = System.currentTimeMillis() + 5_000;
    while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("no dialog", dialog);
    return dialog;
  }

  /**
   * Returns null when the wrapper shows no error, so an assertEquals against an expected message
   * fails with both texts.
   */
  private static String error(Activity activity, int layoutId) {
    CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
    return error == null ? null : error.toString();
  }
}
