/*
 * Formats ids by handing each one unchanged to the injected StringFormatter.
 */
package app.interactor

import app.remote.StringFormatter

class RemoteIdFormatterImpl(
    private val remoteIdFormatter: StringFormatter
) : IdFormatter {

  override fun format(unformattedId: String): String {
    return remoteIdFormatter.format(unformattedId)
  }
}
