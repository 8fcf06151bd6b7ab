/*
 * Provides the ThankYouForReadingContract.View that ThankYouForReadingModule returns. It needs no
 * other dependency, so get just passes the stored module to the static method. That method asks
 * the module again on each call and throws a NullPointerException with the message shown when the
 * module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThankYouForReadingModule_ProvideThankYouForReadingViewFactory implements Factory<ThankYouForReadingContract.View> {
  private final ThankYouForReadingModule module;

  public ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(ThankYouForReadingModule module) {
    this.module = module;
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingViewFactory create(ThankYouForReadingModule module) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(module);
  }

  public static ThankYouForReadingContract.View provideThankYouForReadingView(ThankYouForReadingModule instance) {
    return Preconditions.checkNotNull(instance.provideThankYouForReadingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThankYouForReadingContract.View get() {
    return provideThankYouForReadingView(module);
  }
}
