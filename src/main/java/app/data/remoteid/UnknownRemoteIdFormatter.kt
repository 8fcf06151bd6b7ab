package app.data.remoteid

import app.remote.StringFormatter

/**
 * For a sign-in provider the app does not know, the id is kept exactly as received.
 */
class UnknownRemoteIdFormatter : StringFormatter {
    override fun format(reference: String): String = reference
}
