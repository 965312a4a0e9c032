/*
 * Compose parts that the native templates assemble. Every part but the button takes a nullable
 * click and, through clickableOrNot, gets a click action only when one is given. A part with no
 * click therefore shows no OnClick in its semantics.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Clickable only when there is a click to report.
 */
private fun Modifier.clickableOrNot(onClick: (() -> Unit)?) =
    if (onClick == null) this else clickable(onClick = onClick)

@Composable
internal fun NativeTitle(text: String, onClick: (() -> Unit)?) {
    Text(
        text,
        Modifier.clickableOrNot(onClick),
        fontWeight = FontWeight.Bold,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.subtitle1,
    )
}

@Composable
internal fun NativeSubtitle(text: String, onClick: (() -> Unit)?) {
    Text(
        text,
        Modifier.clickableOrNot(onClick),
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body2,
    )
}

/**
 * Shows the image at [iconUri] (a file, content or resource URI). Where the image can't be read, its place
 * stays empty and takes no click.
 */
@Composable
internal fun NativeIcon(iconUri: String, onClick: (() -> Unit)?, modifier: Modifier = Modifier.size(48.dp)) {
    val context = LocalContext.current
    // remember keyed on iconUri decodes the file once per URI instead of on every recomposition; a
    // new URI decodes again. runCatching turns any failure to parse, open or decode into null, as
    // do a null stream and a bitmap that can't be read.
    val image = remember(iconUri) {
        runCatching {
            context.contentResolver.openInputStream(Uri.parse(iconUri))?.use(BitmapFactory::decodeStream)?.asImageBitmap()
        }.getOrNull()
    }
    // The empty Box keeps the modifier's size, so the layout doesn't shift when an image fails.
    if (image == null) {
        Box(modifier)
    } else {
        Image(image, null, modifier.clickableOrNot(onClick), contentScale = ContentScale.Crop)
    }
}

/**
 * Fills [rating] of [count] stars, from the start.
 */
@Composable
internal fun NativeRating(rating: Int, count: Int, onClick: (() -> Unit)?) {
    // Example: rating 4 with count 5 gives "★★★★☆". A rating at or above count fills every star,
    // one below 1 fills none, and a count below 1 gives empty text.
    Text((1..count).joinToString("") { if (it <= rating) "★" else "☆" }, Modifier.clickableOrNot(onClick))
}

@Composable
internal fun NativeButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick, modifier) {
        Text(text, maxLines = 1)
    }
}
