/*
 * Holds the screen state as read-only StateFlows, each backed by a private mutable flow that only
 * this class writes. Every method starts a coroutine in viewModelScope that calls
 * RetrofitClient.apiService and copies successful response data into the matching flow.
 * Construction begins loading the catalogue at once. login stores the user whose role
 * fetchDashboardData later checks, so admin statistics can only load after a successful login.
 * Failures are mostly printed rather than shown; only login reports them, through loginError.
 */
package com.app.cggoods.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.cggoods.models.Banner
import com.app.cggoods.models.Category
import com.app.cggoods.models.DashboardStats
import com.app.cggoods.models.LoginRequest
import com.app.cggoods.models.Order
import com.app.cggoods.models.Product
import com.app.cggoods.models.User
import com.app.cggoods.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    private val _currentUser = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = _currentUser

    private val _loginError = MutableStateFlow<String?>(null)
    val loginError: StateFlow<String?> = _loginError

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories

    private val _banners = MutableStateFlow<List<Banner>>(emptyList())
    val banners: StateFlow<List<Banner>> = _banners

    private val _orders = MutableStateFlow<List<Order>>(emptyList())
    val orders: StateFlow<List<Order>> = _orders

    private val _dashboardStats = MutableStateFlow<DashboardStats?>(null)
    val dashboardStats: StateFlow<DashboardStats?> = _dashboardStats

    private val _profileData = MutableStateFlow<User?>(null)
    val profileData: StateFlow<User?> = _profileData

    /**
     * Starts as true because init begins loading straight away. Both the front-page load and login
     * set it, so whichever finishes first sets it to false while the other may still be running.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        fetchFrontPageData()
    }

    private fun fetchFrontPageData() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val prodResponse = RetrofitClient.apiService.getProducts()
                // Comparing with true treats a null success as a failure. On failure the previous
                // list is kept, which is empty on first load.
                if (prodResponse.success == true) _products.value = prodResponse.data

                // The calls run one after another, so an exception from getProducts skips the
                // categories and banners requests and jumps to the outer catch.
                val catResponse = RetrofitClient.apiService.getCategories()
                if (catResponse.success == true) _categories.value = catResponse.data

                // The inner try keeps a banner failure from reaching the outer catch, so products
                // and categories that already loaded stay as they are.
                try {
                    val bannerResponse = RetrofitClient.apiService.getBanners()
                    if (bannerResponse.success == true) _banners.value = bannerResponse.data
                } catch (e: Exception) {
                    // Banner failures are silently ignored
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun fetchDashboardData() {
        viewModelScope.launch {
            try {
                // Orders failing does not stop the stats request below, because each call has its
                // own try.
                val ordersResponse = RetrofitClient.apiService.getOrders()
                if (ordersResponse.success == true) _orders.value = ordersResponse.data
            } catch (e: Exception) { e.printStackTrace() }

            // With no logged-in user the role is empty and matches neither name, so stats are
            // skipped. A role such as "super admin" still matches because the comparison ignores
            // case.
            val userRole = _currentUser.value?.roleName ?: ""
            if (userRole.equals("Admin", ignoreCase = true) || userRole.equals("Super Admin", ignoreCase = true)) {
                try {
                    val statsResponse = RetrofitClient.apiService.getDashboardStats()
                    if (statsResponse.success == true) _dashboardStats.value = statsResponse.data
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    fun fetchProfile() {
        viewModelScope.launch {
            try {
                val response = RetrofitClient.apiService.getProfile()
                // A successful response with null data leaves the earlier profile in place.
                if (response.success == true && response.data != null) {
                    _profileData.value = response.data
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun login(email: String, password: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _loginError.value = null
            try {
                val response = RetrofitClient.apiService.login(LoginRequest(email, password))
                if (response.success == true && response.data != null) {
                    _currentUser.value = response.data
                    // Runs before finally clears isLoading, so the callback sees the loading state
                    // still true.
                    onSuccess()
                } else {
                    _loginError.value = response.message ?: "Login failed"
                }
            } catch (e: Exception) {
                // An exception with no message falls back to the fixed text.
                _loginError.value = e.message ?: "Network error"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun logout(onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                RetrofitClient.apiService.logout()
            } catch (e: Exception) {
                // Local state is cleared even when the server call fails
            } finally {
                // Only user-specific state is cleared. Products, categories and banners stay
                // loaded for the next session.
                _currentUser.value = null
                _orders.value = emptyList()
                _dashboardStats.value = null
                _profileData.value = null
                onSuccess()
            }
        }
    }
}
