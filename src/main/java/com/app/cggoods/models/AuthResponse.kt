/*
 * Parses an auth reply: a success flag, optional user and message.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    val success: Boolean,
    val data: User?,
    val message: String?
)
