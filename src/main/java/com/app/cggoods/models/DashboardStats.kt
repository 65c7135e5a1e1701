/*
 * Holds dashboard totals plus nested inventory and user stats.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing counts default to zero and missing nested blocks to null.
 */
@JsonClass(generateAdapter = true)
data class DashboardStats(
    val revenue: Double = 0.0,
    @Json(name = "total_orders") val totalOrders: Int = 0,
    @Json(name = "todays_orders") val todaysOrders: Int = 0,
    @Json(name = "active_orders") val activeOrders: Int = 0,
    val inventory: InventoryStats? = null,
    val users: UserStats? = null
)
