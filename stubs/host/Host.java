package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubs.server.StubServer;

/**
 * The host's part under Robolectric, for the start command and the tests: starts the stand-in server and points the
 * app at it, launches activities as Android would, runs the main looper while the app's background work finishes
 * (creating and starting the services the app starts, and destroying those that stop themselves), and reads what a
 * screen shows.
 */
public final class Host {

  private Host() {}

  /** Starts the stand-in server on a free port; the app reads its base URL from this property. */
  public static StubServer startServer() {
    StubServer server = StubServer.start(0);
    System.setProperty("app.api.baseUrl", server.baseUrl());
    return server;
  }

  /** Launches an activity from an intent, as the system does. */
  public static Activity launch(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the main looper for up to the given time, or until the app starts another activity; returns its intent. */
  public static Intent awaitNextActivity(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      sleep();
    }
    return null;
  }

  /** Runs the main looper for the given time, so that background work can post its results. */
  public static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      idle();
      sleep();
    }
  }

  /** Launches the app from its launcher activity, as the system does (on a device that has its ANDROID_ID, on Wi-Fi). */
  public static Activity launchApp() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "5f0c1d2e3a4b5c6d");
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED));
    startProviders();
    Intent launch =
        RuntimeEnvironment.getApplication()
            .getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    return launch(launch);
  }

  /**
   * Creates the content providers the manifest declares (e.g. the Facebook SDK's initializer), as Android does when
   * the app's process starts; Robolectric only creates them on first use.
   */
  @SuppressWarnings("unchecked")
  private static void startProviders() {
    try {
      PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
          .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
      for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
        Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the main looper until the app shows a dialog, for up to the given time; returns it, or null. */
  public static Dialog awaitDialog(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      idle();
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        return dialog;
      }
      sleep();
    }
    return null;
  }

  /** From the launcher activity, follows each activity the app opens until it stays on one; returns that one. */
  public static Activity follow(Activity start, long millisPerStep) {
    Activity current = start;
    Intent next;
    while ((next = awaitNextActivity(millisPerStep)) != null && next.getComponent() != null) {
      current = launch(next);
    }
    return current;
  }

  /** The visible texts of a screen, in layout order. */
  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        texts.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  private static final Map<String, Service> SERVICES = new HashMap<>();

  /** Runs the main looper, then gives each service the app started its start command, as Android does. */
  @SuppressWarnings("unchecked")
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
    SERVICES.values().removeIf(service -> {
      boolean stopped = shadowOf(service).isStoppedBySelf() || service.getApplication() != RuntimeEnvironment.getApplication();
      if (stopped && service.getApplication() == RuntimeEnvironment.getApplication()) {
        service.onDestroy();
      }
      return stopped;
    });
    Intent start;
    while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      String name = start.getComponent() == null ? "" : start.getComponent().getClassName();
      try {
        if (!SERVICES.containsKey(name)) {
          SERVICES.put(name, Robolectric.buildService((Class<Service>) Class.forName(name), start).create().get());
        }
        SERVICES.get(name).onStartCommand(start, 0, SERVICES.size());
      } catch (ClassNotFoundException e) {
        // Not a service of the app (an implicit intent): no one here runs it.
      }
    }
  }

  private static void sleep() {
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
