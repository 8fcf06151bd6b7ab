package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.subscription.IssueView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "magazine profile": an issue's profile, opened as ActivityNavigator.navigateToIssueDetail opens it from a
 * list card, shows the issue's details, its table of contents and the publication's recent issues (a card opens its
 * issue's profile); more info opens the more-info screen, whose category link opens the category's issue list; Buy,
 * signed out, asks to sign in, and after sign-in goes on to the purchase summary alone (no subscription dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineProfileTest extends ServerTest {

  @Test
  public void profileShowsDetailsAndItsLinksOpenTheirScreens() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class);
    intent.putExtra("EXTRA_ISSUE_VIEW",
        new IssueView(3024, 202, "Winter Skies", "http://127.0.0.1/img/cover-3024.jpg", "Orbit Science"));
    intent.putExtra("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", "issue list");
    intent.putExtra("EXTRA_IS_DEEPLINK", false);
    Activity profile = Host.launch(intent);
    Host.settle(3_000);

    // Details, category, price, the table of contents and the publication's other issues.
    List<String> texts = Host.texts(profile);
    assertTrue(texts.toString(), texts.containsAll(List.of("Winter Skies", "Science & Nature", "Buy", "$6.99",
        "Orbit Science: Winter Skies.", "In this issue", "Winter Skies — Opening pages", "Recent issues", "The Quantum Issue",
        "Deep Oceans", "Comet Season")));

    // A recent issue's card opens that issue's profile.
    RecyclerView recent = ((ViewGroup) profile.findViewById(R.id.recent_issues_recyclerview)).findViewById(R.id.recycler_view);
    recent.getChildAt(0).performClick();
    assertEquals(3023, ((IssueView) next(MagazineProfileActivity.class).getParcelableExtra("EXTRA_ISSUE_VIEW")).getIssueId());

    // More info shows the publication's facts; its category link opens the category's issue list.
    profile.findViewById(R.id.more_button).performClick();
    Activity moreInfo = Host.launch(next(IssueMoreInfoActivity.class));
    assertTrue(Host.texts(moreInfo).toString(),
        Host.texts(moreInfo).containsAll(List.of("Science & Nature", "Publisher: Orbit Press", "Frequency: Monthly")));
    moreInfo.findViewById(R.id.category_container).performClick();
    Intent category = next(CategoryIssueListActivity.class);
    assertEquals("2", category.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER"));
    Activity categoryList = Host.launch(category);
    Host.settle(2_000);
    assertTrue(Host.texts(categoryList).toString(), Host.texts(categoryList).contains("Deep Oceans"));

    // Buy, signed out: the purchase starts with the sign-in screen; signed in, Buy alone goes on, to the summary.
    profile.findViewById(R.id.single_issue_button).performClick();
    Intent signIn = next(AuthenticationActivity.class);
    assertTrue(signIn.getBooleanExtra("sign_in", false));
    Forms.signIn("reader@example.com", "Reader123");
    shadowOf(profile).receiveResult(signIn, Activity.RESULT_OK, null);
    next(PurchaseConfirmationActivity.class);
    Host.settle(1_000);
    List<Fragment> shown = ((AppCompatActivity) profile).getSupportFragmentManager().getFragments();
    assertTrue(shown.toString(), shown.stream().noneMatch(f -> f instanceof DialogFragment));
  }

  private static Intent next(Class<? extends Activity> screen) {
    Intent next = Host.awaitNextActivity(5_000);
    assertNotNull("no screen opened, expected " + screen.getSimpleName(), next);
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }
}
