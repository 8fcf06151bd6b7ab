/*
 * Starts the app, opens home on its explore tab, and checks that the server was asked for the
 * first page of the featured list and that the rows show. It then taps the first row and follows
 * the recorded intent into the reader. The reader is checked twice: the story title among the
 * screen's texts, and the body in the file its WebView last loaded. The private recursive find
 * locates both the list and the WebView in the view tree, without ids.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.story.view.adapter.FeaturedStoryAdapter;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "explore": home's explore tab lists the store's featured articles (the storefront list storefront_list_08)
 * from the server; tapping one opens it in the reader SDK's featured-article reader with the story's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends ServerTest {

  @Test
  public void exploreListsFeaturedArticlesAndOpensOneInTheReader() throws Exception {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    // Home on its explore tab, as the navigator opens it (navigateToHomeAndSelectExploreTab).
    Intent explore = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    explore.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore);
    Activity home = Host.launch(explore);
    // Five seconds lets the list request finish and the rows bind before they are read.
    Host.settle(5_000);

    // Only page 1 of the list must be requested, matched by prefix so any further parameters are
    // allowed.
    assertTrue(server.requests().toString(),
        server.requests().stream().anyMatch(r -> r.startsWith("GET /cydenexes/10/lists/storefront_list_08?page=1")));
    List<String> texts = Host.texts(home);
    assertTrue(texts.toString(), texts.contains("Northern Lights — Interview"));
    assertTrue(texts.toString(), texts.contains("Far Roads - Northern Lights"));

    // The list is picked by its adapter type, not by an id.
    RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class,
        r -> r.getAdapter() instanceof FeaturedStoryAdapter);
    assertNotNull("the explore tab shows no article list", list);
    // performClick returns true only when a click listener handled the tap, so a row that isn't
    // clickable fails here.
    assertTrue(list.getLayoutManager().findViewByPosition(0).performClick());
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("tapping an article opened nothing", reader);
    assertEquals(HtmlFeaturedArticleReaderActivity.class.getName(), reader.getComponent().getClassName());

    Activity article = Host.launch(reader);
    Host.settle(2_000);
    assertTrue(Host.texts(article).toString(), Host.texts(article).contains("Far Roads"));
    WebView page = find(article.getWindow().getDecorView(), WebView.class, w -> true);
    // The shadow records the URL the reader last loaded into the WebView.
    String url = shadowOf(page).getLastLoadedUrl();
    assertNotNull("the reader loaded no article", url);
    // That URL is a file URI; the file is read as UTF-8 so the story body can be checked.
    String html = new String(Files.readAllBytes(new File(URI.create(url)).toPath()), "UTF-8");
    assertTrue(html, html.contains("From Far Roads, Northern Lights."));
  }

  /** The first view under root of the given type that matches. */
  private static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
    // The root is tested before its children, so the result is the first match in depth-first
    // pre-order.
    if (type.isInstance(root) && match.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      // Children are searched in index order, and the first subtree that yields a match ends the
      // search.
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type, match);
        if (found != null) {
          return found;
        }
      }
    }
    // Null when neither the root nor any descendant matches; callers turn that into an assertion
    // failure.
    return null;
  }
}
