package com.calnovo.baseapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/** What the account tests do on a form: find its visible fields and texts, type, click and wait for the answer. */
final class Forms {

  private Forms() {}

  static List<View> views(Activity activity) {
    List<View> views = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), views);
    return views;
  }

  static List<EditText> fields(Activity activity) {
    List<EditText> fields = new ArrayList<>();
    for (View view : views(activity)) {
      if (view instanceof EditText) {
        fields.add((EditText) view);
      }
    }
    return fields;
  }

  /** The first visible view showing this text (not a field). */
  static TextView withText(Activity activity, String text) {
    for (View view : views(activity)) {
      if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
        return (TextView) view;
      }
    }
    throw new AssertionError("no \"" + text + "\" on " + Host.texts(activity));
  }

  /** The first visible button showing this text. */
  static Button button(Activity activity, String text) {
    for (View view : views(activity)) {
      if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
        return (Button) view;
      }
    }
    throw new AssertionError("no button \"" + text + "\" on " + Host.texts(activity));
  }

  static void type(List<EditText> fields, String... values) {
    for (int i = 0; i < values.length; i++) {
      fields.get(i).setText(values[i]);
    }
  }

  /** Clicks, then runs the looper until the screen finishes, shows a toast, or the time is up. */
  static void clickAndWait(Activity activity, View view, long millis) {
    int toasts = ShadowToast.shownToastCount();
    view.performClick();
    long end = System.currentTimeMillis() + millis;
    while (!activity.isFinishing() && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
  }

  /** Signs in through the email form, as ActivityNavigator.navigateToSignInFormForResult opens it; returns the form. */
  static Activity signIn(String email, String password) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in_form", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    return submitSignIn(Host.launch(intent), email, password);
  }

  /** Types the e-mail and password into an open sign-in form and sends it; returns the form. */
  static Activity submitSignIn(Activity form, String email, String password) {
    Host.settle(300);
    type(fields(form), email, password);
    clickAndWait(form, button(form, string(R.string.sign_in_button)), 10_000);
    return form;
  }

  static String error(EditText field) {
    return field.getError() == null ? null : field.getError().toString();
  }

  static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  static boolean isUserLogged() {
    return app().getApplicationComponent().userManagerRepository().isUserLogged();
  }

  /** The library issues the app keeps in its database. */
  @SuppressWarnings("unchecked")
  static List<?> libraryIssues() throws InterruptedException {
    return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app().getApplicationComponent().newsstandsDatabaseRepository()
            .getLibraryIssues((Continuation<? super List<LibraryIssueTable>>) continuation));
  }

  static CalnovoApplication app() {
    return (CalnovoApplication) RuntimeEnvironment.getApplication();
  }

  private static void collect(View view, List<View> into) {
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return;
    }
    into.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), into);
      }
    }
  }
}
