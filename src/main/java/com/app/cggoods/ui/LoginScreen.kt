/*
 * Shows the login form. Email and password live in saveable local state, so they survive
 * configuration changes, while the loading flag and error message come from the view model.
 * Pressing the button hands the current text and onLoginSuccess to the view model's login. The
 * only other way this screen leaves is the back arrow, which calls onBack.
 */
package com.app.cggoods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Email and password go to MainViewModel.login as typed; the server answers wrong or empty fields.
 */
@Composable
fun LoginScreen(onLoginSuccess: () -> Unit, onBack: () -> Unit, viewModel: MainViewModel) {
    val isLoading by viewModel.isLoading.collectAsState()
    // A non-null error is shown in the error colour above the button; null shows nothing.
    val loginError by viewModel.loginError.collectAsState()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier.systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text("Email") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The mask only changes how the text is drawn; the state still holds the plain password.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        loginError?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
        if (isLoading) CircularProgressIndicator()
        // Empty fields are not blocked here, and each press starts a new login call with the
        // current text, even while one is loading.
        Button(
            onClick = { viewModel.login(email, password, onLoginSuccess) },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Login") }
    }
}
