package com.app.cggoods.network

import com.squareup.moshi.Moshi
import java.net.CookieManager
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitClient {
    // The shop API's stand-in on this machine (stubs/api_server.py).
    const val BASE_URL = "http://localhost:8080/"

    // AuthResponse carries no token: the login is a session cookie, kept here for the session.
    private val client = OkHttpClient.Builder()
        .cookieJar(JavaNetCookieJar(CookieManager()))
        .build()

    /**
     * Built on first use of RetrofitClient; every screen shares this one instance and so one
     * cookie jar, which is what keeps the login between calls.
     */
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(ApiService::class.java)
}
