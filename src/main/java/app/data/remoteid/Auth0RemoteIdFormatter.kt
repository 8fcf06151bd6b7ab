package app.data.remoteid

import app.remote.StringFormatter

/**
 * Auth0 user ids come as "connection|id" (for example "auth0|5f1c..."); the remote id is the part
 * after the last '|'. An id without '|' is kept whole.
 */
class Auth0RemoteIdFormatter : StringFormatter {
    override fun format(reference: String): String = reference.substringAfterLast('|').trim()
}
