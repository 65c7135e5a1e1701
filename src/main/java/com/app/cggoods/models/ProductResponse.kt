/*
 * Envelope pairing a success flag with decoded products.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

/**
 * Absent data gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class ProductResponse(
    val success: Boolean,
    val data: List<Product> = emptyList()
)
