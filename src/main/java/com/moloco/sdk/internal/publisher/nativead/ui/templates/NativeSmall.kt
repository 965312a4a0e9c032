/*
 * Lays out a compact native ad: the icon on the left, then a column holding the title above a row
 * with the optional subtitle and rating beside the call-to-action button. NativeContainer receives
 * whether a subtitle exists, plus the privacy and close callbacks, and its content lambda's
 * isSubtitlePresent flag sets the top padding of the outer row.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.NativeButton
import com.moloco.sdk.internal.publisher.nativead.ui.NativeIcon
import com.moloco.sdk.internal.publisher.nativead.ui.NativeRating
import com.moloco.sdk.internal.publisher.nativead.ui.NativeSubtitle
import com.moloco.sdk.internal.publisher.nativead.ui.NativeTitle

private val contentPadding = 14.dp
/**
 * Always used as the bottom padding, and as the top padding only when isSubtitlePresent is false;
 * with a subtitle the top padding is 0dp.
 */
private val outerPadding = 18.dp
/**
 * Used twice: as the 10dp gap between the icon and the text column, and as the gap between the
 * subtitle/rating column and the button.
 */
private val innerSpacing = 10.dp

@Suppress("CyclomaticComplexMethod")
@Composable
internal fun NativeSmall(
    modifier: Modifier = Modifier,
    data: NativeAdData,
) {
    NativeContainer(modifier, data.subtitle != null, data.onPrivacy, data.onClose) { isSubtitlePresent ->
        Row(
            modifier = Modifier.padding(
                start = nativeHorizontalPadding,
                top = if (isSubtitlePresent) 0.dp else outerPadding,
                end = nativeHorizontalPadding,
                bottom = outerPadding,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon
            NativeIcon(
                iconUri = data.icon.uri,
                onClick = data.icon.onClick
            )

            // Content
            Column(
                modifier = Modifier.padding(start = innerSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                NativeTitle(
                    text = data.title.text,
                    onClick = data.title.onClick
                )

                // Top alignment keeps the button level with the first line of the subtitle or
                // rating rather than centred on the pair.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f makes this column fill whatever width the button leaves, so the
                    // button keeps its natural width at the end of the row; it takes that width
                    // even when subtitle and rating are both null.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Optional: Subtitle
                        data.subtitle?.let {
                            NativeSubtitle(
                                text = it.text,
                                onClick = it.onClick
                            )
                        }

                        // Optional: Rating value and count value
                        data.rating?.let {
                            // Passing rating.toInt() truncates the value, so 4.7 is shown as 4.
                            NativeRating(
                                rating = it.rating.toInt(),
                                count = it.count,
                                onClick = it.onClick,
                            )
                        }
                    }

                    // CTA
                    NativeButton(
                        modifier = Modifier.padding(start = innerSpacing),
                        text = data.cta.text,
                        onClick = data.cta.onClick
                    )
                }
            }
        }
    }
}
