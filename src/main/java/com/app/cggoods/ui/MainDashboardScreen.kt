/*
 * Renders the signed-in user's page as one lazy column. A header shows the name, the role and the
 * logout button. Profile and statistics cards follow when their flows hold values, then one card
 * per order. On first composition the screen asks the view model to load the dashboard data and
 * the profile, and the list recomposes as those flows change. Section draws a titled card and
 * Field adds one labelled line inside it.
 */
package com.app.cggoods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Dashboard of the logged-in user: profile, orders and, when the view model holds them, the
 * statistics.
 */
@Composable
fun MainDashboardScreen(onLogout: () -> Unit, viewModel: MainViewModel) {
    // A null user leaves the name and role texts empty rather than hiding the header.
    val user by viewModel.currentUser.collectAsState()
    val profile by viewModel.profileData.collectAsState()
    val orders by viewModel.orders.collectAsState()
    val stats by viewModel.dashboardStats.collectAsState()

    // Keyed on Unit, the effect runs once each time the screen enters composition, not on every
    // recomposition, so leaving and returning loads again.
    LaunchedEffect(Unit) {
        viewModel.fetchDashboardData()
        viewModel.fetchProfile()
    }

    LazyColumn(
        modifier = Modifier.systemBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = user?.name ?: "", style = MaterialTheme.typography.titleLarge)
                    Text(text = user?.roleName ?: "", color = MaterialTheme.colorScheme.primary)
                }
                Button(onClick = onLogout) { Text("Logout") }
            }
        }
        // The profile card appears only once the profile flow is non-null, and each of its fields
        // hides itself when null.
        profile?.let { p ->
            item {
                Section("Profile") {
                    Field("Email", p.email)
                    Field("Phone", p.phone)
                    Field("Company", p.companyName)
                    Field("Address", p.address)
                    Field("Status", p.status)
                }
            }
        }
        stats?.let { s ->
            item {
                Section("Statistics") {
                    // The value is built as a string, so this line shows whenever stats exist; a
                    // revenue of 675.0 prints as Revenue: ₹675.0.
                    Field("Revenue", "₹${s.revenue}")
                    Field("Total orders", s.totalOrders)
                    Field("Today's orders", s.todaysOrders)
                    Field("Active orders", s.activeOrders)
                    // Inventory and user counts are optional blocks, and a missing block drops all
                    // of its lines.
                    s.inventory?.let {
                        Field("Products", it.totalProducts)
                        Field("Brands", it.totalBrands)
                        Field("Categories", it.totalCategories)
                        Field("Low stock", it.lowStock)
                    }
                    s.users?.let {
                        Field("Customers", it.customers)
                        Field("Active vendors", it.activeVendors)
                    }
                }
            }
        }
        item { Text(text = "Orders", style = MaterialTheme.typography.titleMedium) }
        // Order ids serve as item keys and must be unique in the list, because Compose rejects
        // duplicate keys.
        items(orders, key = { it.id }) { order ->
            Section("Order #${order.id}") {
                Field("Total", "₹${order.totalAmount}")
                Field("Status", order.status)
                Field("Payment", order.paymentStatus)
                Field("Method", order.paymentMethod)
                Field("Created", order.createdAt)
                Field("Customer", order.userName)
                Field("Vendor", order.vendorName)
            }
        }
    }
}

@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = title, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

/** One "label: value" line; a null value shows nothing. */
@Composable
private fun Field(label: String, value: Any?) {
    // Any non-null value is printed with its toString, so a count of 3 reads Total orders: 3.
    if (value != null) Text(text = "$label: $value")
}
