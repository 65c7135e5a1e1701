/*
 * Holds one banner as parsed by Moshi.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    val id: String,
    val title: String?,
    @Json(name = "image_path") val imagePath: String?,
    @Json(name = "link_url") val linkUrl: String?,
    val type: String?
)
