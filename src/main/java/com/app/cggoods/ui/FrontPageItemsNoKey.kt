package com.app.cggoods.ui

// Default item key: no key for any item
object FrontPageItemsNoKey : (Any?) -> Any? {
    /**
     * Null key for every item, so items are keyed by position.
     */
    override fun invoke(it: Any?): Any? = null

}
