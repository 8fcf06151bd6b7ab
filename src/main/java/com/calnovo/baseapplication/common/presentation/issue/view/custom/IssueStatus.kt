package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * UI state for an issue's purchase area. A when over it must cover all five cases.
 */
sealed class IssueStatus {
    object EmptyStatus : IssueStatus()

    data class Loading(
        val cancelable: Boolean = true
    ) : IssueStatus()

    data class Error(
        val errorType: ErrorType,
        val publicationId: Int? = null,
        val issueId: Int? = null
    ) : IssueStatus()

    /**
     * Every field but title defaults to null, meaning the value is not known.
     */
    data class SingleIssueStatus(
        val title: String?,
        val price: String? = null,
        val hasVat: Boolean? = null,
        val isFree: Boolean? = null
    ) : IssueStatus()

    data class SubscriptionStatus(
        val title: String?,
        val price: String? = null,
        val oldPrice: String? = null,
        val hasVat: Boolean? = null,
        val hasVoucher: Boolean? = null,
        val disclaimerText: String? = null,
        val issuesCount: Int? = null,
        val freeTrialPeriod: String? = null,
        val hasFreeTrial: Boolean? = null,
        val subscriptionPeriodAmount: String? = null,
        val subscriptionPeriodTime: String? = null,
        val description: String? = null
    ) : IssueStatus()
}
