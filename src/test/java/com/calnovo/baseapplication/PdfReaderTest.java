package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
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
 * The job "read as PDF pages": from a story in the text reader, page view opens the issue's pages, drawn from the
 * downloaded page files, also those that arrive after it opened; the stories that start on a page are offered and
 * open in text mode; a page is bookmarked; the issue opens again from the library on the page last read; switching
 * back to text asks first and opens the page's story.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest extends ServerTest {

  @Test
  public void pagesShowTurnAreBookmarkedRememberedAndOpenTheirStories() {
    Forms.app().getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    Host.awaitNextActivity(30_000);
    Forms.signIn("reader@example.com", "Reader123");
    // The library lists the user's issue Autumn Budget (3011); offline, a tap opens it in the text reader on its first
    // story before any of it is on the device.
    IssueDownloadTest.setNetwork(Forms.app(), false, ConnectivityManager.TYPE_WIFI);
    Activity text = openFromLibrary();
    Reader.text(text.getWindow().getDecorView(), "Aa").performClick();
    Host.settle(300);
    Reader.text(Reader.dialog(text, TextToolsDialogFragment.TAG), Forms.string(R.string.zsdk_page_view)).performClick();
    Activity pdf = Reader.next("page view opened nothing");
    assertEquals(PdfReaderActivity.class, pdf.getClass());
    assertTrue(text.isFinishing());

    // Page view shows the pages as they arrive: none offline, all 96 once back online, a late one among them.
    ViewPager pager = pdf.findViewById(R.id.viewpager);
    assertEquals(0, pager.getAdapter().getCount());
    IssueDownloadTest.setNetwork(Forms.app(), true, ConnectivityManager.TYPE_WIFI);
    ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3011);
    Host.settle(500);
    assertEquals(96, pager.getAdapter().getCount());
    pager.setCurrentItem(60);
    Host.settle(500);
    assertTrue(shows(pager, 60, "Page 61"));

    // Story 9001 starts on page 4; the page shows and offers its story.
    pager.setCurrentItem(3);
    Host.settle(500);
    assertTrue(shows(pager, 3, "Page 4"));
    assertTrue(Host.texts(pdf).toString(), Host.texts(pdf).contains("Autumn Budget — Opening pages"));

    // The next page has no story starting on it; it is bookmarked.
    pager.setCurrentItem(4);
    Host.settle(500);
    assertTrue(shows(pager, 4, "Page 5"));
    assertFalse(Host.texts(pdf).contains("Autumn Budget — Opening pages"));
    Reader.text(pdf.getWindow().getDecorView(), "Bookmark").performClick();
    assertTrue(CalnovoPro.sdk().getContent().hasBookmarks(3011, 4));

    // The issue opens again from the library, in page view on page 5.
    Activity again = openFromLibrary();
    assertEquals(PdfReaderActivity.class, again.getClass());
    assertEquals(4, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());

    // Text view asks first, then opens the page's story (9001, which page 5 belongs to).
    Reader.text(again.getWindow().getDecorView(), Forms.string(R.string.zsdk_text_view)).performClick();
    Host.settle(300);
    Reader.dialog(again, SwitchToTextModeDialogFragment.Companion.getTAG())
        .findViewById(R.id.zsdk_dialog_fragment_switch_to_text_mode_positive_b).performClick();
    Intent story = Host.awaitNextActivity(5_000);
    assertEquals(HtmlReaderActivity.class.getName(), story.getComponent().getClassName());
    assertEquals(9001, story.getIntExtra("EXTRA_STORY_ID", 0));

    // On page 16 the story that starts there (9002) opens in text mode.
    Activity third = Host.launch(again.getIntent());
    Host.settle(500);
    ((ViewPager) third.findViewById(R.id.viewpager)).setCurrentItem(15);
    Host.settle(500);
    third.findViewById(R.id.ll_main_story_content).performClick();
    assertEquals(9002, Host.awaitNextActivity(5_000).getIntExtra("EXTRA_STORY_ID", 0));
  }

  /** Opens the library from its link and taps the issue Autumn Budget; returns the reader it opens. */
  private static Activity openFromLibrary() {
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse(Forms.string(R.string.deeplink_scheme) + "://cydenex.example/library"));
    link.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
    Activity library = Reader.next("the library link opened nothing");
    Host.settle(2_000);
    View row = Reader.find(library.getWindow().getDecorView(), android.widget.TextView.class,
        v -> v.getText().toString().contains("Autumn Budget"));
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    return Reader.next("the issue did not open: " + Host.texts(library));
  }

  /** Whether the page at the position is drawn and shows the text. */
  private static boolean shows(ViewPager pager, int position, String text) {
    View page = pager.findViewWithTag(position);
    return page instanceof ImageView && ((ImageView) page).getDrawable() instanceof BitmapDrawable
        && shadowOf(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap()).getDescription().contains(text);
  }
}
