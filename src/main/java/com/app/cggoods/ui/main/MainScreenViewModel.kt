/*
 * Turns the repository's data stream into a screen state flow that starts as Loading and wraps
 * each emitted list in Success.
 */
package com.app.cggoods.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.cggoods.data.DataRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainScreenViewModel(
    repository: DataRepository,
) : ViewModel() {

    val uiState: StateFlow<MainScreenUiState> = repository.getData()
        .map(MainScreenUiState::Success)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = MainScreenUiState.Loading,
        )
}
