package app.data.remoteid

import app.remote.StringFormatter

/**
 * Gigya UIDs are used as the server sends them, without surrounding blanks.
 */
class GigyaRemoteIdFormatter : StringFormatter {
    override fun format(reference: String): String = reference.trim()
}
