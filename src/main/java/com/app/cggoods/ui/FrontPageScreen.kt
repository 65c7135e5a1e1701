/*
 * Builds the storefront as one two-column lazy grid. Its first items span both columns: a header
 * with the login button, a progress bar while loading, a row of banners and a row of categories.
 * After them comes one product card per cell. All data comes from the view model's flows,
 * collected as Compose state so each new value recomposes the grid. Coil fetches the images from
 * paths appended to the base URL.
 */
package com.app.cggoods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.app.cggoods.network.RetrofitClient

/**
 * Front page: header with the Login button, banners and categories as rows, then the products as a
 * two-column grid of FrontPageProductCard.
 */
@Composable
fun FrontPageScreen(onLoginClick: () -> Unit, viewModel: MainViewModel) {
    val isLoading by viewModel.isLoading.collectAsState()
    val banners by viewModel.banners.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val products by viewModel.products.collectAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.systemBarsPadding(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // maxLineSpan makes the item take the whole row, here both columns, so the header does not
        // sit in a single cell.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "CG Goods",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                Button(onClick = onLoginClick) { Text("Login") }
            }
        }
        // The bar is added only while loading and sits between the header and the banners.
        if (isLoading) {
            item(span = { GridItemSpan(maxLineSpan) }) { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keys must be unique within the row, since Compose rejects duplicate keys. A
                // banner without a title gets an empty label.
                items(banners, key = { it.id }) { banner ->
                    Card { ImageTile(banner.imagePath, banner.title ?: "", DpSize(240.dp, 100.dp)) }
                }
            }
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(categories, key = { it.id }) { category ->
                    ImageTile(category.image, category.name, DpSize(56.dp, 56.dp))
                }
            }
        }
        // Products are placed by position. With 5 products, indexes 0 to 4 fill rows of two, and
        // the last row holds one card.
        items(
            count = products.size,
            key = FrontPageItemsKeyed({ it.id }, products),
            contentType = FrontPageItemsNoKey
        ) {
            Card { FrontPageProductCard(products[it], RetrofitClient.BASE_URL) }
        }
    }
}

/** The image at BASE_URL + path when there is one, above its label. */
@Composable
private fun ImageTile(path: String?, label: String, size: DpSize) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null or empty path draws only the label. Otherwise the path is appended as is to
        // BASE_URL, which already ends in a slash, and the image is cropped to fill the given
        // size.
        if (!path.isNullOrEmpty()) {
            AsyncImage(
                model = RetrofitClient.BASE_URL + path,
                contentDescription = label,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop
            )
        }
        Text(text = label, modifier = Modifier.padding(6.dp), fontWeight = FontWeight.SemiBold)
    }
}
