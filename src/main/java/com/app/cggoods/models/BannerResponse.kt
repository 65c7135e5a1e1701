/*
 * Wraps a banner list, and data defaults to empty when the key is absent.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerResponse(
    val success: Boolean,
    val data: List<Banner> = emptyList()
)
