/*
 * Draws one product tile for the front page, with a fixed-height image area on top and the
 * category, name and price stacked below it. The function extends ColumnScope, so it can only be
 * called inside a Column, yet it lays out its own Column and uses nothing from that scope. Every
 * value shown comes from the given Product, and the image is fetched asynchronously by Coil from a
 * URL built from baseUrl.
 */
package com.app.cggoods.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.cggoods.models.Product

@Composable
fun ColumnScope.FrontPageProductCard(product: Product, baseUrl: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Product Image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.TopStart
        ) {
            // The box keeps its 120dp height and surfaceVariant fill even when there is no image,
            // so tiles with and without pictures stay the same height.
            if (!product.image.isNullOrEmpty()) {
                // The URL is plain concatenation with no separator added, so a baseUrl of img/ and
                // an image of a.jpg give img/a.jpg. Crop fills the box and cuts off whatever
                // overflows.
                AsyncImage(
                    model = baseUrl + product.image,
                    contentDescription = product.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        
        // Product Info
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Category
            if (!product.categoryName.isNullOrEmpty()) {
                Text(
                    text = product.categoryName,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            
            // Product Name
            Text(
                text = product.name,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            
            Spacer(modifier = Modifier.height(4.dp))
            
            // Price Row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses displayPrice first, then price, then the literal N/A. With displayPrice
                // null and price 499 the label shows ₹499, and with both null it shows ₹N/A.
                val displayPrice = product.displayPrice ?: product.price ?: "N/A"
                Text(
                    text = "₹$displayPrice",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // The unit appears as a smaller gray suffix only when it is present, so a unit of
                // kg turns the row into ₹499/kg.
                if (!product.unit.isNullOrEmpty()) {
                    Text(
                        text = "/${product.unit}",
                        color = Color.Gray,
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}
