/*
 * Shows one greeting line per list entry, stacked vertically in list order; an empty list shows
 * nothing.
 */
package com.app.cggoods.ui.main

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun MainScreen(
    data: List<String>,
) {
    Column {
        data.forEach { input ->
            Text("Hello $input!")
        }
    }
}
