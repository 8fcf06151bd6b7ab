/*
 * Supplies an androidx Fragment by forwarding to FragmentModule.fragment$reader_release, with no
 * dependencies beyond the module passed at construction.
 */
package com.calnovo.sdk.presentation.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_Fragment$reader_releaseFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_Fragment$reader_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentModule_Fragment$reader_releaseFactory create(FragmentModule module) {
    return new FragmentModule_Fragment$reader_releaseFactory(module);
  }

  public static Fragment fragment$reader_release(FragmentModule instance) {
    // A null from the module becomes a NullPointerException here, rather than a null Fragment
    // handed to consumers.
    return Preconditions.checkNotNull(instance.fragment$reader_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Fragment get() {
    return fragment$reader_release(module);
  }
}
