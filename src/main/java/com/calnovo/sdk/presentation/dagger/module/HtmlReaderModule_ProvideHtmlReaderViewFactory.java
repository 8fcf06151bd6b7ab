/*
 * Returns the HTML reader view from HtmlReaderModule through a Dagger Factory that asks the module
 * on each get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HtmlReaderModule_ProvideHtmlReaderViewFactory implements Factory<HtmlReaderContract.View> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHtmlReaderViewFactory(HtmlReaderModule module) {
    this.module = module;
  }

  public static HtmlReaderModule_ProvideHtmlReaderViewFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHtmlReaderViewFactory(module);
  }

  public static HtmlReaderContract.View provideHtmlReaderView(HtmlReaderModule instance) {
    // A null view from the module becomes a NullPointerException with this message instead of
    // being returned to the caller.
    return Preconditions.checkNotNull(instance.provideHtmlReaderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderContract.View get() {
    return provideHtmlReaderView(module);
  }
}
