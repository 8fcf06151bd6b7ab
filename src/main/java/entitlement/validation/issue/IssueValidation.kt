package entitlement.validation.issue

import app.cydenex.data.repository.model.response.AccessValidation
import app.cydenex.data.repository.model.response.VerificationResponse

/**
 * Access-based check of a single issue: the entitlement service's access list for the store
 * grants it.
 */
interface AccessIssueValidationInteractor {
    fun hasAccess(accessValidations: List<AccessValidation>, issueId: Int): Boolean
}

/**
 * Classic check of a single issue: the issue is among those the user's verification lists.
 */
interface ClassicIssueValidationInteractor {
    fun hasAccess(verification: VerificationResponse, issueId: Int): Boolean
}

class AccessIssueValidationInteractorImpl : AccessIssueValidationInteractor {
    override fun hasAccess(accessValidations: List<AccessValidation>, issueId: Int): Boolean =
        accessValidations.any { it.issueId == issueId && it.hasAccess }
}

class ClassicIssueValidationInteractorImpl : ClassicIssueValidationInteractor {
    override fun hasAccess(verification: VerificationResponse, issueId: Int): Boolean =
        verification.verified && verification.entitledIssueIds.orEmpty().contains(issueId)
}
