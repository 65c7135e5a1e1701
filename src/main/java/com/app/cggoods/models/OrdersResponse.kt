/*
 * Envelope pairing a success flag with decoded orders.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

/**
 * Absent data gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class OrdersResponse(
    val success: Boolean,
    val data: List<Order> = emptyList()
)
