package app.share2

import com.calnovo.sdk.CalnovoConfiguration

/**
 * Each getter returns its own CalnovoConfiguration.ShareListener for a different kind of share.
 */
interface ShareListeners {
    fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener
    fun getShareExternalArticleListener(): CalnovoConfiguration.ShareListener
    fun getSharePlayStoreLinkListener(): CalnovoConfiguration.ShareListener
}
