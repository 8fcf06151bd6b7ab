package com.calnovo.sdk.domain.interactor

import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton

/**
 * Text tool settings as for the featured article; the paywall is reported to the host app's
 * trackers.
 */
class HtmlPreviewArticleReaderInteractorImpl(
    userRepository: UserRepository,
    analyticsRepository: AnalyticsTracker,
    configuration: ReaderConfigurationRepository =
        ApplicationComponentSingleton.applicationComponent.configurationRepository()
) : HtmlPreviewArticleReaderInteractor,
    HtmlFeaturedArticleReaderInteractor by HtmlFeaturedArticleReaderInteractorImpl(userRepository, configuration) {

    /**
     * Reported through the static tracker facade, as the reader screens report their events.
     */
    override fun trackPaywallShown(issueTocInformation: IssueTocInformation) {
        AnalyticsTracker.trackEvent(PAYWALL_SHOWN_EVENT, hashMapOf(
            "publication_id" to issueTocInformation.publicationId.toString(),
            "issue_id" to issueTocInformation.issueId.toString(),
            "article_id" to issueTocInformation.id.toString(),
            "article_name" to issueTocInformation.name
        ))
    }

    companion object {
        const val PAYWALL_SHOWN_EVENT = "Reader Paywall Shown"
    }
}
