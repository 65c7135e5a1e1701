/*
 * Holds one order decoded by Moshi from snake_case JSON, with amounts and dates kept as raw
 * strings.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id is the only field that must be present; missing user_name or vendor_name become null.
 */
@JsonClass(generateAdapter = true)
data class Order(
    val id: String,
    @Json(name = "total_amount") val totalAmount: String?,
    val status: String?,
    @Json(name = "payment_status") val paymentStatus: String?,
    @Json(name = "payment_method") val paymentMethod: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "user_name") val userName: String? = null,
    @Json(name = "vendor_name") val vendorName: String? = null
)
