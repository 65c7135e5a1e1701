/*
 * Moshi model of one category, where id and name must be present.
 */
package com.app.cggoods.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val id: String,
    val name: String,
    val image: String?
)
