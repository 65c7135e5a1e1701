/*
 * Holds one user account decoded from snake_case JSON, including its role.
 */
package com.app.cggoods.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, name, email, role_id and role_name are required; the rest default to null.
 */
@JsonClass(generateAdapter = true)
data class User(
    val id: Int,
    val name: String,
    val email: String,
    @Json(name = "role_id") val roleId: Int,
    @Json(name = "role_name") val roleName: String,
    val phone: String? = null,
    @Json(name = "company_name") val companyName: String? = null,
    val address: String? = null,
    val status: String? = null
)
