package com.app.cggoods.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository that emits a single hard-coded "Android" value.
 */
class DefaultDataRepository : DataRepository {
    /**
     * The flow is cold, so each collector gets its own single emission of the list.
     */
    private val data = flow { emit(listOf("Android")) }

    override fun getData(): Flow<List<String>> = data
}
