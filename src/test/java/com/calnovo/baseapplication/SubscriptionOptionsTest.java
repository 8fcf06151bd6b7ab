package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import app.subscription.ProductItem;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.host.Host;

/**
 * The job "subscription options" (Braintree): a publication's subscription link lists its subscriptions with their
 * prices; signed out, the chosen one asks for sign-in and then goes on to checkout with that subscription and its
 * number of issues; a subscription priced 0.0 is ordered at once, and the server grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionOptionsTest extends ServerTest {

  @Test
  public void chosenOptionIsBoughtAfterSignInAndAFreeOneAtOnce() {
    Forms.app().getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    // Orbit Science's two subscriptions, priced; with the terms and privacy links the configuration gives.
    DialogFragment options = options(202);
    List<String> texts = texts(options.requireView());
    assertTrue(texts.toString(), texts.containsAll(List.of("Orbit Science — yearly", "$49.99",
        "Orbit Science — monthly", "$4.99", Forms.string(R.string.legal_terms_and_conditions_item))));

    // Signed out, the monthly one asks for sign-in; signed in, it goes on to checkout.
    row(options.requireView(), "Orbit Science — monthly").performClick();
    button(options.requireView(), Forms.string(R.string.subscribe_button)).performClick();
    Intent signIn = Host.awaitNextActivity(5_000);
    assertNotNull("no sign-in asked", signIn);
    assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
    Forms.signIn("reader@example.com", "Reader123");
    options.onActivityResult(1006, Activity.RESULT_OK, null);
    Intent checkout = Host.awaitNextActivity(10_000);
    assertNotNull("no checkout opened", checkout);
    assertTrue(checkout.getComponent().getClassName(), checkout.getComponent().getClassName().endsWith("PurchaseConfirmationActivity"));
    assertEquals(9103, ((ProductItem) checkout.getParcelableExtra("EXTRA_PRODUCT_PURCHASE")).getProductId());

    // Far Roads' subscription costs nothing: ordered at once, granted, and the thank-you page opens.
    DialogFragment free = options(204);
    button(free.requireView(), Forms.string(R.string.subscribe_button)).performClick();
    Intent thanks = Host.awaitNextActivity(10_000);
    assertNotNull("no thank-you page", thanks);
    assertTrue(thanks.getComponent().getClassName(), thanks.getComponent().getClassName().endsWith("ThankYouActivity"));
    assertTrue(server.orders().toString(), server.orders().toString().contains("\"product_id\":\"9104\""));

    // The monthly subscription's checkout counts its one issue, not the publication's issues.
    List<String> summary = Host.texts(Host.launch(checkout));
    assertTrue(summary.toString(), summary.contains("1 issues"));
  }

  /** Opens the publication's subscription link; returns the options dialog home shows. */
  private static DialogFragment options(int publicationId) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Forms.string(R.string.deeplink_scheme)
        + "://cydenex.example/subscription?publicationId=" + publicationId));
    view.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
    Intent next = Host.awaitNextActivity(10_000);
    // Home is single task: the link reaches the running home as a new intent.
    ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class, next).setup();
    running.newIntent(next);
    AppCompatActivity home = running.get();
    Host.settle(3_000);
    DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(MultiSubscriptionDialog.getTAG());
    assertNotNull("no subscription options shown", dialog);
    return dialog;
  }

  private static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    for (View view : all(root)) {
      if (view instanceof android.widget.TextView && view.isShown()) {
        texts.add(((android.widget.TextView) view).getText().toString());
      }
    }
    return texts;
  }

  /** The option row (the list's item view) showing this text. */
  private static View row(View root, String text) {
    for (View view : all(root)) {
      if (view.getId() == R.id.subsc_option_container && texts(view).contains(text)) {
        return (View) view.getParent();
      }
    }
    throw new AssertionError("no option " + text + " in " + texts(root));
  }

  private static View button(View root, String text) {
    for (View view : all(root)) {
      if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
        return view;
      }
    }
    throw new AssertionError("no button " + text + " in " + texts(root));
  }

  private static List<View> all(View root) {
    List<View> views = new ArrayList<>();
    views.add(root);
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        views.addAll(all(((android.view.ViewGroup) root).getChildAt(i)));
      }
    }
    return views;
  }
}
