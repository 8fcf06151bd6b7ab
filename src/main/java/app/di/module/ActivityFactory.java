package app.di.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Activity through ActivityModule2.activity. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule2 module;

  public ActivityFactory(ActivityModule2 module) {
    this.module = module;
  }

  public static ActivityFactory create(ActivityModule2 module) {
    return new ActivityFactory(module);
  }

  public static Activity activity(ActivityModule2 instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return activity(module);
  }
}
