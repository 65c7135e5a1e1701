/*
 * Checks how a plain Moshi instance decodes the model classes.
 */
package com.app.cggoods

import com.app.cggoods.models.OrdersResponse
import com.app.cggoods.models.Product
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModelsTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun missingDataIsEmptyAndProductNeedsName() {
        // A reply with no data field decodes to an empty list rather than null.
        assertEquals(emptyList<Any>(), moshi.adapter(OrdersResponse::class.java).fromJson("""{"success": false}""")!!.data)
        assertThrows(JsonDataException::class.java) {
            // A product that lacks a name fails to decode.
            moshi.adapter(Product::class.java).fromJson("""{"id": "1", "price": "40.00"}""")
        }
    }
}
