package app.regions

/**
 * Time values of the application graph. No caller reads any yet.
 */
interface TimeRepository
