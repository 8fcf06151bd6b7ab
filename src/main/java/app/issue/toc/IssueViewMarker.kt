package app.issue.toc

/**
 * Marker interface.
 */
interface IssueViewMarker
