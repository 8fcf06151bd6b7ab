/*
 * Exposes the fragment given to the constructor as a Fragment binding; @JvmName fixes the JVM name
 * of this internal method.
 */
package com.calnovo.sdk.presentation.dagger.module

import androidx.fragment.app.Fragment

import com.calnovo.sdk.presentation.dagger.PerFragment

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

  @PerFragment
  @Provides
  @JvmName("fragment\$reader_release")
  internal fun fragment(): Fragment {
    return fragment
  }

}
