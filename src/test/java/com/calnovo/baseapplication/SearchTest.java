package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.search.fragment.SearchFragment;
import app.search2.PublicationsSearchFragment;
import app.search2.SearchResultsFragment2;
import app.search2.StoriesFragment;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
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
 * The job "search": a search link opens home's search tab with the results of its keyword in a publications and a
 * stories tab; taps open the magazine profile; a query typed in the toolbar's SearchView (sent back to home as
 * ACTION_SEARCH) with no publication found switches to the stories tab, with nothing found hides the tabs and shows
 * the empty view, a one-letter query does nothing, and clearing the field shows the categories again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

  @Test
  public void searchShowsPublicationAndStoryResults() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    // A search link: home opens on the search tab with the keyword's results.
    String scheme = RuntimeEnvironment.getApplication().getString(R.string.deeplink_scheme);
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://cydenex.example/search?keyword=orbit"));
    link.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
    ActivityController<HomeActivity> home =
        Robolectric.buildActivity(HomeActivity.class, Host.awaitNextActivity(10_000)).setup();
    Host.settle(2000);
    SearchResultsFragment2 results = results(home.get());
    assertEquals(List.of("Publications (1)", "Stories"), texts(results.requireView().findViewById(R.id.tab_layout)));
    assertEquals(List.of("Orbit Science", "Winter Skies"), rows(tab(results, PublicationsSearchFragment.class)));
    List<String> stories = rows(tab(results, StoriesFragment.class));
    assertTrue(stories.toString(), stories.contains("Winter Skies — Opening pages"));
    assertEquals(0, pager(results).getCurrentItem());

    // Tapping the publication, then a story, opens the magazine profile of the (story's) issue.
    List<String> issue = List.of("Winter Skies", "Orbit Science");
    List<String> fromPublication = tap(tab(results, PublicationsSearchFragment.class));
    assertTrue(fromPublication.toString(), fromPublication.containsAll(issue));
    List<String> fromStory = tap(tab(results, StoriesFragment.class));
    assertTrue(fromStory.toString(), fromStory.containsAll(issue));
    home.pause().stop().restart().start().resume(); // back from the profile: ends home's shared-element exit

    // No publication is called "interview": the stories tab shows.
    search(home, "interview");
    assertEquals(1, pager(results).getCurrentItem());
    assertEquals(List.of(), rows(tab(results, PublicationsSearchFragment.class)));
    List<String> interviews = rows(tab(results, StoriesFragment.class));
    assertTrue(interviews.toString(), interviews.contains("Northern Lights — Interview"));

    // Nothing found: the tabs hide and the empty view says so, with no button.
    search(home, "zzqx");
    assertFalse(results.requireView().findViewById(R.id.tab_layout).isShown());
    for (Class<?> type : List.of(PublicationsSearchFragment.class, StoriesFragment.class)) {
      assertEquals(List.of("Nothing was found for your search"), texts(tab(results, type).requireView()));
    }

    // Too short: no request, the view stays.
    int requests = server.requests().size();
    search(home, "a");
    assertEquals(server.requests().subList(requests, server.requests().size()).toString(), requests, server.requests().size());
    assertFalse(results.requireView().findViewById(R.id.tab_layout).isShown());

    // Clearing the field goes back to the categories.
    ((SearchView) home.get().findViewById(R.id.top_searchview)).setQuery("", false);
    Host.settle(500);
    assertTrue(texts(home.get().findViewById(R.id.search_fragment_container)).contains("Travel"));
  }

  /**
   * Types the query in the toolbar's SearchView and sends it to home as the SearchView's submit does (the host's
   * SearchManager gives the field no searchable info, so the submit itself starts nothing here).
   */
  private static void search(ActivityController<HomeActivity> home, String query) {
    SearchView searchView = home.get().findViewById(R.id.top_searchview);
    assertTrue("the search field does not show", searchView.isShown());
    searchView.setQuery(query, false);
    Intent search = new Intent(Intent.ACTION_SEARCH).setClass(home.get(), HomeActivity.class);
    home.newIntent(search.putExtra(SearchManager.QUERY, searchView.getQuery().toString()));
    Host.settle(2000);
  }

  /** Taps the first row; returns the issue and publication names the screen it opens shows. */
  private static List<String> tap(Fragment tab) {
    RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
    list.getChildAt(0).performClick();
    Intent next = Host.awaitNextActivity(2000);
    assertNotNull("the tap opened nothing", next);
    assertEquals(MagazineProfileActivity.class.getName(), next.getComponent().getClassName());
    Activity profile = Host.launch(next);
    Host.settle(2000);
    return Host.texts(profile);
  }

  private static SearchResultsFragment2 results(HomeActivity home) {
    for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SearchFragment) {
        return (SearchResultsFragment2) fragment.getChildFragmentManager().findFragmentById(R.id.search_fragment_container);
      }
    }
    throw new AssertionError("home has no search tab");
  }

  private static Fragment tab(SearchResultsFragment2 results, Class<?> type) {
    for (Fragment fragment : results.getChildFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return fragment;
      }
    }
    throw new AssertionError("no tab " + type.getSimpleName());
  }

  private static ViewPager pager(SearchResultsFragment2 results) {
    return results.requireView().findViewById(R.id.view_pager);
  }

  private static List<String> rows(Fragment tab) {
    return texts(tab.requireView().findViewById(R.id.recycler_view));
  }

  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.getVisibility() == View.VISIBLE) {
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        texts.add(((TextView) view).getText().toString());
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
      }
    }
    return texts;
  }
}
