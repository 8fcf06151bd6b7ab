/*
 * Turns a raw id string into its formatted form.
 */
package app.interactor

interface IdFormatter {
  fun format(unformattedId: String): String
}
