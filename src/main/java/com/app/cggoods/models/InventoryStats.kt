/*
 * Holds inventory counts nested inside dashboard stats.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InventoryStats(
    @Json(name = "total_products") val totalProducts: Int = 0,
    @Json(name = "total_brands") val totalBrands: Int = 0,
    @Json(name = "total_categories") val totalCategories: Int = 0,
    @Json(name = "low_stock") val lowStock: Int = 0
)
