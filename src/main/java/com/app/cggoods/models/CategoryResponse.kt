/*
 * Wraps a category list, which is empty when data is absent.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(
    val success: Boolean,
    val data: List<Category> = emptyList()
)
