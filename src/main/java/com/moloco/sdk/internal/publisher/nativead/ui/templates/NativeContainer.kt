package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val nativeHorizontalPadding = 16.dp

/**
 * The frame of a native template: a row with the privacy control (only with [onPrivacy]) and the close
 * control (only with [onClose]) above [content], which is told whether the ad has a subtitle.
 */
@Composable
internal fun NativeContainer(
    modifier: Modifier,
    isSubtitlePresent: Boolean,
    onPrivacy: (() -> Unit)?,
    onClose: (() -> Unit)?,
    content: @Composable (isSubtitlePresent: Boolean) -> Unit,
) {
    Column(modifier.background(MaterialTheme.colors.surface)) {
        Row(Modifier.fillMaxWidth().padding(6.dp)) {
            onPrivacy?.let { NativeControl("Privacy", it) }
            Spacer(Modifier.weight(1f))
            onClose?.let { NativeControl("Close", it) }
        }
        content(isSubtitlePresent)
    }
}

@Composable
private fun NativeControl(text: String, onClick: () -> Unit) {
    Text(
        text,
        Modifier.clickable(onClick = onClick).background(Color.LightGray).padding(horizontal = 6.dp, vertical = 2.dp),
        Color.Black,
        style = MaterialTheme.typography.caption,
    )
}
