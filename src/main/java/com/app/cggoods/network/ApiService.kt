/*
 * Declares the shop's HTTP endpoints for Retrofit. Each suspend method issues one request, and
 * Moshi decodes the reply into the given response type. Paths resolve against the client's base
 * URL.
 */
package com.app.cggoods.network

import com.app.cggoods.models.AuthResponse
import com.app.cggoods.models.BannerResponse
import com.app.cggoods.models.CategoryResponse
import com.app.cggoods.models.DashboardStatsResponse
import com.app.cggoods.models.LoginRequest
import com.app.cggoods.models.OrdersResponse
import com.app.cggoods.models.ProductResponse
import com.app.cggoods.models.ProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @GET("api/products")
    suspend fun getProducts(): ProductResponse

    @GET("api/categories")
    suspend fun getCategories(): CategoryResponse

    @GET("api/banners")
    suspend fun getBanners(): BannerResponse

    @GET("api/orders")
    suspend fun getOrders(): OrdersResponse

    @GET("api/dashboard/stats")
    suspend fun getDashboardStats(): DashboardStatsResponse

    @GET("api/profile")
    suspend fun getProfile(): ProfileResponse

    /**
     * Sends the credentials as a JSON body. A non-2xx reply makes the call throw instead of
     * returning.
     */
    @POST("api/auth/login")
    suspend fun login(@Body request: LoginRequest): AuthResponse

    @POST("api/auth/logout")
    suspend fun logout(): AuthResponse
}
