/*
 * Binds one story row. Each setter looks up its view by id on every call and writes a single
 * value, and loadArticleImage converts the thumbnail URL into a scaled image URI before loading
 * it. setArticleTime and setArticleLastModified both write article_note, and setSectionName and
 * setCategoryName both write catsec_name, so a caller should use one setter from each pair; the
 * last call wins.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri

class StoryViewHolder(private val storyItemView: View) : RecyclerView.ViewHolder(storyItemView) {

    fun loadArticleImage(thumbnailUrl: String) {
        val image = storyItemView.findViewById<ImageView>(ResourceIds.story_image)
        val thumbnailUri = thumbnailUrl.toScaledImageUri()
        image.loadImage(thumbnailUri)
    }

    fun setTitle(title: String) {
        val titleView = storyItemView.findViewById<TextView>(ResourceIds.article_title)
        titleView.text = title
    }

    fun setArticleTime(publicationName: String, date: String) {
        val articleTimeView = storyItemView.findViewById<TextView>(ResourceIds.article_note)
        // Example: "Weekly" and "Issue 12" give "Weekly - Issue 12"; empty arguments still leave
        // the " - " separator.
        articleTimeView.text = "$publicationName - $date"
    }

    fun setSectionName(sectionName: String) {
        val sectionNameView = storyItemView.findViewById<TextView>(ResourceIds.catsec_name)
        sectionNameView.text = sectionName
    }

    fun setArticleLastModified(author: String, lastModified: String) {
        val articleLastModifiedView =
            storyItemView.findViewById<TextView>(ResourceIds.article_note)
        articleLastModifiedView.text = "$author - $lastModified"
    }

    fun setCategoryName(categoryName: String) {
        val categoryNameView = storyItemView.findViewById<TextView>(ResourceIds.catsec_name)
        categoryNameView.text = categoryName
    }

}
