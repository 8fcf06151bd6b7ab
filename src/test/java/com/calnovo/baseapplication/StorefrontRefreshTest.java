package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;
import stubs.server.StubServer;

/**
 * The storefront's error path: pulled to refresh while the server can't be reached, the shop tab keeps its rows and
 * offers Retry in a snackbar; Retry, once the server answers again, loads the storefront anew.
 */
@RunWith(RobolectricTestRunner.class)
public class StorefrontRefreshTest extends ServerTest {

  @Test
  public void refreshWithoutServerKeepsRowsAndRetryReloads() throws ReflectiveOperationException {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
        .putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop));
    Host.settle(3000);
    View refresh = home.findViewById(R.id.swipeRefreshLayout);
    RecyclerView rows = refresh.findViewById(R.id.recycler_view);
    assertTrue(Host.texts(home).toString(), rows.getAdapter().getItemCount() > 0);

    int port = server.port();
    server.stop();
    pullDown(refresh);
    Host.settle(3000);
    List<String> texts = Host.texts(home);
    assertTrue(texts.toString(), texts.containsAll(List.of("Latest issues", "No internet connection", "Retry")));

    server = StubServer.start(port);
    System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
    home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    Host.settle(3000);
    assertEquals(List.of("GET /cydenexes/10/storefront?expand=15&file_platform=android"), server.requests());
    assertTrue(Host.texts(home).contains("Latest issues"));
  }

  /**
   * The pull-to-refresh gesture. Robolectric draws no frames, so the spinner's animation, at whose end the layout
   * tells its listener, never ends: the gesture is made, then the listener is told as the animation's end would.
   */
  private static void pullDown(View view) throws ReflectiveOperationException {
    long time = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int step = 1; step <= 10; step++) {
      view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, 10 + step * 100, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 1010, 0));
    assertTrue("the gesture started no refresh", ((SwipeRefreshLayout) view).isRefreshing());
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
  }
}
