package app.core.model

/**
 * Base of the objects passed to the analytics tracker as a tracked target.
 */
abstract class CoreBase
