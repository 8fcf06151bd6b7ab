/*
 * Declares an empty class with no members or behavior at all.
 */
package app.errors

class DefaultErrorHandling
