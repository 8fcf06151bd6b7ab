/*
 * Supplies TocMapper objects to Dagger: create() always returns one shared factory, and get()
 * builds a new TocMapper on every call without caching.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.mapper;

import dagger.internal.Factory;

public final class TocMapper_Factory implements Factory<TocMapper> {
  private static final TocMapper_Factory INSTANCE = new TocMapper_Factory();

  public static TocMapper_Factory create() {
    return INSTANCE;
  }

  public static TocMapper newInstance() {
    return new TocMapper();
  }

  @Override
  public TocMapper get() {
    return newInstance();
  }
}
