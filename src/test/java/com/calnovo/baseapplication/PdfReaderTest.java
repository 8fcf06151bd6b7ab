package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import com.calnovo.sdk.presentation.reader.view.custom.SwitchToTextModeDialogFragment;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "read as PDF pages": a new issue opens from the library in page view, the default reading mode, its pages
 * drawn from the downloaded page files, also those that arrive after it opened; with thumbnail navigation on, a tap
 * on a page thumbnail turns to that page; a page is bookmarked; the issue opens again from the library on the page
 * last read; switching to text asks first and opens the page's story; from a story, page view opens on the story's
 * first page, where the stories that start on it are offered and open in text mode; a reader link naming a page opens
 * it; with thumbnail navigation switched off in the preferences the page reader shows no thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest extends ServerTest {

  @Test
  public void pagesShowTurnAreBookmarkedRememberedAndOpenTheirStories() {
    Forms.app().getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    Host.awaitNextActivity(30_000);
    Forms.signIn("reader@example.com", "Reader123");
    // The library lists the user's issue Autumn Budget (3011); offline, a tap opens it in page view (the default
    // reading mode) before any of it is on the device, with the page thumbnails (thumbnail navigation is on).
    IssueDownloadTest.setNetwork(Forms.app(), false, ConnectivityManager.TYPE_WIFI);
    Activity pdf = openFromLibrary(false);
    assertEquals(PdfReaderActivity.class, pdf.getClass());
    ViewPager pager = pdf.findViewById(R.id.viewpager);
    assertEquals(0, pager.getAdapter().getCount());
    RecyclerView thumbnails = pdf.findViewById(R.id.thumbnail_nav_cont);
    assertEquals(View.VISIBLE, thumbnails.getVisibility());

    // A reader link naming page index 50 opens it too, through home's access check, before page 51 is there.
    open("reader?publicationId=201&issueId=3011&pageIndex=50");
    ViewPager linked = Reader.next("the reader link opened nothing").findViewById(R.id.viewpager);
    assertEquals(0, linked.getAdapter().getCount());

    // The pages show as they arrive: all 96 once back online, a late one among them; the link's reader turns to page
    // 51 once it is there.
    IssueDownloadTest.setNetwork(Forms.app(), true, ConnectivityManager.TYPE_WIFI);
    ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3011);
    Host.settle(500);
    assertEquals(96, pager.getAdapter().getCount());
    assertTrue(shows(linked, 50, "Page 51"));
    pager.setCurrentItem(60);
    Host.settle(500);
    assertTrue(shows(pager, 60, "Page 61"));

    // A tap on the fifth thumbnail turns to page 5, which no story starts on; it is bookmarked.
    thumbnails.findViewHolderForAdapterPosition(4).itemView.performClick();
    Host.settle(500);
    assertTrue(shows(pager, 4, "Page 5"));
    assertFalse(Host.texts(pdf).contains("Autumn Budget — Opening pages"));
    Reader.text(pdf.getWindow().getDecorView(), "Bookmark").performClick();
    assertTrue(CalnovoPro.sdk().getContent().hasBookmarks(3011, 4));

    // The issue opens again from the library, in page view on page 5.
    Activity again = openFromLibrary(true);
    assertEquals(PdfReaderActivity.class, again.getClass());
    assertEquals(4, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());

    // Text view asks first, then opens the page's story (9001, which page 5 belongs to).
    Reader.text(again.getWindow().getDecorView(), Forms.string(R.string.zsdk_text_view)).performClick();
    Host.settle(300);
    Reader.dialog(again, SwitchToTextModeDialogFragment.Companion.getTAG())
        .findViewById(R.id.zsdk_dialog_fragment_switch_to_text_mode_positive_b).performClick();
    Activity text = Reader.next("text view opened nothing");
    assertEquals(HtmlReaderActivity.class, text.getClass());
    assertEquals(9001, text.getIntent().getIntExtra("EXTRA_STORY_ID", 0));

    // From the story, page view opens on its first page (4), which offers the story.
    Reader.text(text.getWindow().getDecorView(), "Aa").performClick();
    Host.settle(300);
    Reader.text(Reader.dialog(text, TextToolsDialogFragment.TAG), Forms.string(R.string.zsdk_page_view)).performClick();
    Activity third = Reader.next("page view opened nothing");
    assertTrue(shows(third.findViewById(R.id.viewpager), 3, "Page 4"));
    assertTrue(Host.texts(third).toString(), Host.texts(third).contains("Autumn Budget — Opening pages"));

    // On page 16 the story that starts there (9002) opens in text mode.
    ((ViewPager) third.findViewById(R.id.viewpager)).setCurrentItem(15);
    Host.settle(500);
    third.findViewById(R.id.ll_main_story_content).performClick();
    assertEquals(9002, Host.awaitNextActivity(5_000).getIntExtra("EXTRA_STORY_ID", 0));

    // Thumbnail navigation switched off in the preferences: the page reader shows no thumbnails.
    Activity preferences = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PreferencesActivity.class));
    Host.settle(500);
    Forms.withText(preferences, Forms.string(R.string.preferences_thumbnail_navigation)).performClick();
    assertEquals(View.GONE, openFromLibrary(true).findViewById(R.id.thumbnail_nav_cont).getVisibility());
  }

  /** Opens the app's link to the path; returns the screen it opens. */
  private static Activity open(String path) {
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse(Forms.string(R.string.deeplink_scheme) + "://cydenex.example/" + path));
    link.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
    return Reader.next(path + " opened nothing");
  }

  /** Opens the library from its link and taps the issue Autumn Budget; returns the reader it opens (once downloaded). */
  private static Activity openFromLibrary(boolean downloaded) {
    Activity library = open("library");
    Host.settle(2_000);
    View row = Reader.find(library.getWindow().getDecorView(), android.widget.TextView.class,
        v -> v.getText().toString().contains("Autumn Budget"));
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    Intent reader = Host.awaitNextActivity(30_000);
    assertNotNull("the issue did not open: " + Host.texts(library), reader);
    if (downloaded) {
      ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3011);
    }
    Activity activity = Host.launch(reader);
    Host.settle(1_000);
    return activity;
  }

  /** Whether the page at the position is drawn and shows the text. */
  private static boolean shows(ViewPager pager, int position, String text) {
    View page = pager.findViewWithTag(position);
    return page instanceof ImageView && ((ImageView) page).getDrawable() instanceof BitmapDrawable
        && shadowOf(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap()).getDescription().contains(text);
  }
}
