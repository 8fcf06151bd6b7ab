package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2257.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/**
 * The job "story ads": in the text reader, the ad page (page 10 of Comet Season) shows between the story
 * that starts before it (page 4) and the one that starts after it (page 16), drawn from the downloaded page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryAdTest extends ServerTest {

  @Test
  public void theAdPageShowsBetweenTheStoriesAroundIt() {
    Activity reader = Reader.openStory(0);
    ViewPager pager = reader.findViewById(R.id.viewpager);
    assertEquals("four stories and one ad", 5, pager.getAdapter().getCount());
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
