package app.data.remoteid

import app.remote.StringFormatter

/**
 * FH sign-in ids are used as the server sends them, without surrounding blanks.
 */
class FhRemoteIdFormatter : StringFormatter {
    override fun format(reference: String): String = reference.trim()
}
