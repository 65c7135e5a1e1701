/*
 * Turns a list index into that product's key using the given key function.
 */
package com.app.cggoods.ui

import com.app.cggoods.models.Product

class FrontPageItemsKeyed(
    private val key: (Product) -> Any,
    private val items: List<Product>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
