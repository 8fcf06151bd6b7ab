package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.presentation.common.StoryType;
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "text mode": a story opened from the table of contents shows in the text reader; the text tools change
 * the font size, theme and brightness, which apply at once and are kept for the next reader; the menu opens how to
 * navigate; a story whose file is missing shows its error; the last story brings the thank-you page.
 */
@RunWith(RobolectricTestRunner.class)
public class TextModeTest extends ServerTest {

  @Test
  public void textReaderShowsStoriesAndKeepsItsTextTools() {
    Activity reader = Reader.openStory(0);
    ReaderWebView web = Reader.find(reader.getWindow().getDecorView(), ReaderWebView.class, w -> true);
    assertNotNull("the reader shows no story: " + Host.texts(reader), web);
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/9017/story.html"));

    Reader.text(reader.getWindow().getDecorView(), "Aa").performClick();
    Host.settle(300);
    Reader.text(Reader.dialog(reader, TextToolsDialogFragment.TAG), "A+").performClick();
    Host.settle(300);
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("font-size:1.2em"));
    Reader.text(Reader.dialog(reader, TextToolsDialogFragment.TAG), "Dark").performClick();
    Reader.find(Reader.dialog(reader, TextToolsDialogFragment.TAG), SeekBar.class, s -> true).setProgress(30);
    Host.settle(300);
    assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
    ReaderConfigurationRepository configuration =
        ApplicationComponentSingleton.getApplicationComponent().configurationRepository();
    assertEquals(ReaderFontSize.LARGE, configuration.getFontSize());
    assertEquals(ReaderTheme.DARK, configuration.getReaderTheme());

    // The next reader starts with them: the dimmer screen and the dark bars.
    Activity again = Host.launch(reader.getIntent());
    Host.settle(1_000);
    assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    Toolbar toolbar = again.findViewById(R.id.toolbar);
    assertEquals(ContextCompat.getColor(again, R.color.zsdk_dark_mode_bkg),
        ((ColorDrawable) toolbar.getBackground()).getColor());

    assertTrue(shadowOf(again).clickMenuItem(R.id.item_menu_how_to_navigate));
    Intent howTo = Host.awaitNextActivity(5_000);
    assertNotNull("the menu opened nothing", howTo);
    assertEquals(HowToNavigateActivity.class.getName(), howTo.getComponent().getClassName());

    // Story 9019 (page 28) lost its file: turning to it shows the error. Pages: 9017, the ad of page 10, 9018, ...
    ShadowToast.reset();
    ApplicationComponentSingleton.getApplicationComponent().fileSystemRepository()
        .getStoryFile(StoryType.ISSUE_PAGE, 202, 3021, 9019).delete();
    ViewPager pager = again.findViewById(R.id.viewpager);
    pager.setCurrentItem(3);
    Host.settle(1_000);
    assertEquals(Forms.string(R.string.zsdk_unexpected_error_message), ShadowToast.getTextOfLatestToast());

    // The last story brings the thank-you page, with the app's action.
    pager.setCurrentItem(4);
    Host.settle(1_000);
    Reader.text(Reader.dialog(again, ThankYouForReadingFragment.TAG), Forms.string(R.string.archive_this_issue));
  }
}
