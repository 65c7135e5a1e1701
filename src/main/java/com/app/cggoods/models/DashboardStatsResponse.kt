/*
 * Wraps dashboard stats, and data is nullable, so callers must check it first.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardStatsResponse(
    val success: Boolean,
    val data: DashboardStats?
)
