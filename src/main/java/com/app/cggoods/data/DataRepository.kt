package com.app.cggoods.data

import kotlinx.coroutines.flow.Flow

/**
 * Repository layer for retrieving data.
 */
interface DataRepository {
    /**
     * Retrieve list of strings. This implementation emits only a single value.
     */
    fun getData(): Flow<List<String>>
}
