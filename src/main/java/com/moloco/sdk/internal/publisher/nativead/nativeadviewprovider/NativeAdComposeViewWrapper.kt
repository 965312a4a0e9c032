/*
 * Wraps composable ad content in a new ComposeView under a MaterialTheme. The content receives a
 * modifier that fills all available space, so each caller gets full-size content without sizing it
 * itself.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

fun createComposeView(
    context: Context,
    content: @Composable (modifier: Modifier) -> Unit
): ComposeView {
    return ComposeView(context).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxSize())
            }
        }
    }
}
