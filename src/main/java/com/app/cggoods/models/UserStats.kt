/*
 * Holds two user counts decoded from JSON.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing counts default to zero.
 */
@JsonClass(generateAdapter = true)
data class UserStats(
    val customers: Int = 0,
    @Json(name = "active_vendors") val activeVendors: Int = 0
)
