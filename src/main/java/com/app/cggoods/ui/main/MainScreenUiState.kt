/*
 * Main screen state: loaded strings, a failure with its cause, or loading.
 */
package com.app.cggoods.ui.main

sealed interface MainScreenUiState {
    data class Success(val data: List<String>) : MainScreenUiState
    data class Error(val throwable: Throwable) : MainScreenUiState
    data object Loading : MainScreenUiState
}
