/*
 * Maps newsstand DTOs to domain models field by field, with no network access or state. Each
 * method depends only on its input, and the list forms keep the input order.
 */
package com.calnovo.baseapplication.common.data.webservice.mapper

import app.cydenex.data.repository.model.response.CategoryDto
import app.cydenex.data.repository.model.response.CydenexInfoDto
import app.cydenex.data.repository.model.response.TocItemDto
import app.resources.domain.model.Category
import app.resources.domain.model.TocListWrapper
import app.resources.model.IssueToc
import core.app.base.common.domain.model.Newsstand

/**
 * Maps the newsstands backend DTOs to the domain models the app works with.
 */
object NewsstandsApiConverter {

    /**
     * A null category name becomes an empty string; id and imageUrl pass through unchanged.
     */
    fun transformCategories(categories: List<CategoryDto>): List<Category> =
        categories.map { Category(it.id, it.name ?: "", it.imageUrl) }

    fun transformToIssueTocList(tocItems: List<TocItemDto>): TocListWrapper =
        TocListWrapper(tocItems.map {
            // The arguments are positional, so their order must match the IssueToc constructor.
            IssueToc(it.id, it.name, it.excerpt, it.readingTime, it.imageLandscape, it.imagePortrait)
        })

    /**
     * These arguments are positional too: swapping two fields of the same type in the Newsstand
     * call would still compile but would mislabel the data.
     */
    fun transformCydenexInfo(cydenexInfo: CydenexInfoDto): Newsstand =
        Newsstand(
            cydenexInfo.id,
            cydenexInfo.projectId,
            cydenexInfo.type,
            cydenexInfo.name,
            cydenexInfo.internalName,
            cydenexInfo.catalogId,
            cydenexInfo.currencyCode,
            cydenexInfo.localeCode,
            cydenexInfo.languageCode
        )

    fun transformCydenexInfo(cydenexInfoList: List<CydenexInfoDto>): List<Newsstand> =
        cydenexInfoList.map { transformCydenexInfo(it) }
}
