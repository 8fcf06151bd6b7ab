package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/**
 * The job "story ads": in the text reader, the issue's ad page (page 10 of Comet Season) shows between the story
 * that starts before it (page 4) and the one that starts after it (page 16), drawn from the downloaded page; opened
 * before the download, the reader has its story downloaded first and shows the ad once it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryAdTest extends ServerTest {

  @Test
  public void theAdPageShowsBetweenTheStoriesAroundIt() {
    // Offline, the reader opens on story 9018 before any of the issue is on the device: four stories, no ad.
    Activity reader = Host.launch(Reader.tapStory(1, false));
    Host.settle(1_000);
    ViewPager pager = reader.findViewById(R.id.viewpager);
    assertEquals(4, pager.getAdapter().getCount());
    // Back online, the story shown downloads first; the ad joins before it, and the story stays shown.
    IssueDownloadTest.setNetwork(Forms.app(), true, ConnectivityManager.TYPE_WIFI);
    ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3021);
    Host.settle(1_000);
    assertEquals("story 9018", IssueDownloadTest.fetched(3021).get(0));
    assertEquals("four stories and one ad", 5, pager.getAdapter().getCount());
    assertEquals(2, pager.getCurrentItem());
    pager.setCurrentItem(1);
    Host.settle(1_000);
    ImageView ad = Reader.find(pager, ImageView.class,
        v -> Forms.string(R.string.zsdk_story_ad).contentEquals(v.getContentDescription()));
    assertNotNull("no ad page shows", ad);
    assertTrue("the ad shows no page", ad.getDrawable() instanceof BitmapDrawable);
    String page = shadowOf(((BitmapDrawable) ad.getDrawable()).getBitmap()).getDescription();
    assertTrue(page, page.contains("Page 10"));
  }
}
