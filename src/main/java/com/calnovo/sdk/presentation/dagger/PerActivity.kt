package com.calnovo.sdk.presentation.dagger

import javax.inject.Scope

/**
 * Dagger scope: one instance per Activity of the reader.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
