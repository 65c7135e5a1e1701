/*
 * Envelope pairing a success flag with an optional user.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

/**
 * data may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class ProfileResponse(
    val success: Boolean,
    val data: User?
)
