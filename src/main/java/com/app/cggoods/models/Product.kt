/*
 * Holds one product decoded from snake_case JSON, with both prices kept as unparsed strings.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and name must be present; unit and sku default to null.
 */
@JsonClass(generateAdapter = true)
data class Product(
    val id: String,
    val name: String,
    val description: String?,
    @Json(name = "display_price") val displayPrice: String?,
    val price: String?,
    val image: String?,
    @Json(name = "category_name") val categoryName: String?,
    val unit: String? = null,
    val sku: String? = null
)
