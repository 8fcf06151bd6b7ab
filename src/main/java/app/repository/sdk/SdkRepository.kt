package app.repository.sdk

import app.issues.IssueManager

/**
 * The reader SDK as the application graph binds it; the operations are those of IssueManager.
 */
interface SdkRepository : IssueManager
