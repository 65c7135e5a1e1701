/*
 * Builds the app's three-screen navigation graph: front page, then login, then dashboard. One
 * MainViewModel is shared by all the screens. Successful login clears the entry screens from the
 * back stack, and logout returns to the front page with an empty history.
 */
package com.app.cggoods

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.app.cggoods.ui.FrontPageScreen
import com.app.cggoods.ui.LoginScreen
import com.app.cggoods.ui.MainDashboardScreen
import com.app.cggoods.ui.MainViewModel

@Composable
fun MainNavigation() {
    val navController = rememberNavController()
    // This is created once in the graph's scope, so every screen reads and changes the same state.
    val mainViewModel: MainViewModel = viewModel()

    NavHost(navController = navController, startDestination = "front_page") {
        composable("front_page") {
            FrontPageScreen(
                onLoginClick = { navController.navigate("login") },
                viewModel = mainViewModel
            )
        }
        composable("login") {
            LoginScreen(
                onLoginSuccess = {
                    navController.navigate("main_dashboard") {
                        // Removes the front page and login, so Back from the dashboard leaves the
                        // app.
                        popUpTo("front_page") { inclusive = true }
                    }
                },
                onBack = { navController.popBackStack() },
                viewModel = mainViewModel
            )
        }
        composable("main_dashboard") {
            MainDashboardScreen(
                onLogout = {
                    mainViewModel.logout {
                        navController.navigate("front_page") {
                            // Pops every entry, leaving the new front page as the only screen on
                            // the stack.
                            popUpTo(0)
                        }
                    }
                },
                viewModel = mainViewModel
            )
        }
    }
}
