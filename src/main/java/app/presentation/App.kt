package app.presentation

import android.app.Application

/**
 * The application context type of the object graph: ApplicationModule and ReaderModule are built
 * from it, and every context-based binding of the component derives from this one instance.
 */
abstract class App : Application()
