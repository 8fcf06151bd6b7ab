/*
 * Keeps one dynamic launcher shortcut that reopens the last-read issue by firing a view intent on
 * a deep link. Setting it first strips any earlier copy by its fixed id, then builds a shortcut
 * carrying the publication and issue ids and adds it through ShortcutManagerCompat. Clearing
 * rewrites the dynamic list without that id, so other dynamic shortcuts stay in place.
 */
package app.shortcuts.data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity

internal class LauncherShortcutsRepositoryImpl(
    private val context: Context
) : LauncherShortcutsRepository {

    override fun setLastReadIssue(publicationId: Int, issueId: Int) {
        // Drops any previous last-read shortcut before the new one is added.
        clearLastReadIssue()
        val shortcuts = mutableListOf<ShortcutInfoCompat>()
        // For publicationId 3 and issueId 17 the query part becomes publicationId=3&issueId=17.
        val deepLink = "${context.getString(R.string.deeplink_scheme)}://cydenex.example/reader?publicationId=$publicationId&issueId=$issueId"
        val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))

        val shortcut = ShortcutInfoCompat.Builder(context, ID_LAST_READ_ISSUE)
            .setShortLabel(context.getString(R.string.shortcut_read_last_magazine))
            .setIcon(IconCompat.createWithResource(context, R.drawable.zic_ico_library))
            .setActivity(ComponentName(context, SplashActivity::class.java))
            .setIntent(deepLinkIntent)
            .build()

        shortcuts += shortcut
        ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
    }

    override fun clearLastReadIssue() {
        clearShortcutById(ID_LAST_READ_ISSUE)
    }

    // Removes all dynamic shortcuts and re-adds every one except the shortcut with the given id.
    private fun clearShortcutById(id: String) {
        // The list to keep is filtered from this snapshot before anything is removed, so it
        // survives the removeAll below.
        ShortcutManagerCompat.getDynamicShortcuts(context)
            .filterNot { it.id == id }
            .also { ShortcutManagerCompat.removeAllDynamicShortcuts(context) }
            .also { ShortcutManagerCompat.addDynamicShortcuts(context, it) }
    }

    companion object {
        private const val ID_LAST_READ_ISSUE = "scLastReadIssue"
    }
}
