package com.calnovo.baseapplication;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.story.view.adapter.FeaturedStoryAdapter;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/** What the reader's article tests do: start the app and open the explore tab's first article in the reader. */
final class Articles {

  private Articles() {}

  /** Starts the app, opens home on its explore tab and taps the first article (Northern Lights — Interview). */
  static Activity openFirstExploreArticle() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Intent explore = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    explore.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore);
    Activity home = Host.launch(explore);
    Host.settle(5_000);
    RecyclerView list = (RecyclerView) find(home.getWindow().getDecorView(), v -> v instanceof RecyclerView
        && ((RecyclerView) v).getAdapter() instanceof FeaturedStoryAdapter);
    assertNotNull("the explore tab shows no articles", list);
    list.getLayoutManager().findViewByPosition(0).performClick();
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("tapping an article opened nothing", reader);
    Activity article = Host.launch(reader);
    Host.settle(1_000);
    return article;
  }

  /** The first view under root that matches, or null. */
  static View find(View root, Predicate<View> match) {
    if (match.test(root)) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
