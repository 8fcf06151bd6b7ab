/*
 * Supplies the PDF reader view from PdfReaderModule through a Dagger Factory that asks the module
 * on each get().
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfReaderModule_ProvidePdfReaderViewFactory implements Factory<PdfReaderContract.View> {
  private final PdfReaderModule module;

  public PdfReaderModule_ProvidePdfReaderViewFactory(PdfReaderModule module) {
    this.module = module;
  }

  public static PdfReaderModule_ProvidePdfReaderViewFactory create(PdfReaderModule module) {
    return new PdfReaderModule_ProvidePdfReaderViewFactory(module);
  }

  public static PdfReaderContract.View providePdfReaderView(PdfReaderModule instance) {
    // Turns a null view from the module into a NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(instance.providePdfReaderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PdfReaderContract.View get() {
    return providePdfReaderView(module);
  }
}
