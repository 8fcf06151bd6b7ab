/*
 * Exposes the module's thank-you-page flag as a Dagger Factory of Boolean, reading it from the
 * module again on every get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import dagger.internal.Factory;

public final class HtmlReaderModule_ProvideHasThankYouPageFactory implements Factory<Boolean> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHasThankYouPageFactory(HtmlReaderModule module) {
    this.module = module;
  }

  public static HtmlReaderModule_ProvideHasThankYouPageFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHasThankYouPageFactory(module);
  }

  public static boolean provideHasThankYouPage(HtmlReaderModule instance) {
    return instance.provideHasThankYouPage();
  }

  @Override
  public Boolean get() {
    // The primitive from the static helper is autoboxed to Boolean here. No null check is needed
    // because a boolean cannot be null.
    return provideHasThankYouPage(module);
  }
}
