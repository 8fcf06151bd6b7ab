/*
 * Supplies the BaseHtmlReaderContract.View by calling
 * HtmlFeaturedArticleReaderModule.provideHtmlReaderView with no arguments, either through get() or
 * through the static provideHtmlReaderView.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory implements Factory<BaseHtmlReaderContract.View> {
  private final HtmlFeaturedArticleReaderModule module;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory(
      HtmlFeaturedArticleReaderModule module) {
    this.module = module;
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory create(
      HtmlFeaturedArticleReaderModule module) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory(module);
  }

  public static BaseHtmlReaderContract.View provideHtmlReaderView(
      HtmlFeaturedArticleReaderModule instance) {
    // The module's result is returned unchanged unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideHtmlReaderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseHtmlReaderContract.View get() {
    return provideHtmlReaderView(module);
  }
}
