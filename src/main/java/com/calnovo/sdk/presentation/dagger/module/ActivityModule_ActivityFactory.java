/*
 * Adapts ActivityModule to the Factory interface. get and the static activity method both call the
 * module's activity method on every request, without caching, and reject a null result. create
 * only wraps the constructor, and the static method lets callers without a factory instance get
 * the same checked value.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Activity bound in ActivityModule. A null Activity throws NullPointerException.
 */
public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  public static Activity activity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return activity(module);
  }
}
