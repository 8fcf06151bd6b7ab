package com.calnovo.sdk.data.webservice.model

/**
 * The metadata object of a table-of-contents article. The reader reads none of its keys.
 */
class TocArticleMetadataDto
