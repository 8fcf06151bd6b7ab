/*
 * Holds a template's id and the CSS, font and image strings Gson reads from the "css", "fonts" and
 * "images" keys.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class TemplateDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("css")
    val cssList: List<String>,
    @SerializedName("fonts")
    val fontList: List<String>,
    @SerializedName("images")
    val imagesList: List<String>
)
