/*
 * Draws the medium native template from a NativeMediumAdData whose texts, images and clicks are
 * already resolved. Inside NativeContainer's privacy and close bar, a 16:9 media area sits above a
 * row of icon, text column and CTA button. The media is either a video hosted in a VideoContainer
 * view or an image.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.internal.publisher.nativead.VideoContainer
import com.moloco.sdk.internal.publisher.nativead.ui.NativeButton
import com.moloco.sdk.internal.publisher.nativead.ui.NativeIcon
import com.moloco.sdk.internal.publisher.nativead.ui.NativeRating
import com.moloco.sdk.internal.publisher.nativead.ui.NativeSubtitle
import com.moloco.sdk.internal.publisher.nativead.ui.NativeTitle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController

private val innerSpacing = 10.dp

/**
 * Organizes the medium native ad details: a media (video or image) above the small template's parts.
 */
internal class NativeMediumAdData(
    internal val mediaData: MediaData,
    internal val title: NativeAdData.TextData,
    internal val body: NativeAdData.TextData?,
    internal val icon: NativeAdData.IconData,
    internal val ratingData: NativeAdData.RatingData?,
    internal val callToAction: NativeAdData.CallToAction,
    internal val onPrivacy: (() -> Unit)?,
    internal val onClose: (() -> Unit)?
) {
    /**
     * Sealed, so the when in NativeMedium covers every kind without an else; a new kind needs a
     * branch there.
     */
    internal sealed interface MediaData

    /**
     * A video that VideoContainer draws from its player; a click on it does nothing without [onClick].
     */
    internal class VideoData(
        internal val vastAdController: VastAdController,
        internal val onClick: (() -> Unit)?
    ) : MediaData

    /**
     * Drawn by NativeIcon with the media modifier, so an image that can't be read leaves an empty
     * 16:9 area.
     */
    internal class ImageData(internal val image: NativeAdData.IconData) : MediaData
}

@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeMediumAdData,
    visibilityTracker: ViewVisibilityTracker,
) {
    // The subtitle flag passed on is just whether body is present; the content here doesn't read
    // it.
    NativeContainer(modifier, data.body != null, data.onPrivacy, data.onClose) {
        Column(Modifier.padding(start = nativeHorizontalPadding, end = nativeHorizontalPadding, bottom = innerSpacing)) {
            // Height follows width at 9/16: an area 320 dp wide is 180 dp tall.
            val mediaModifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            // The video's factory builds one VideoContainer per placement, and onRelease disposes
            // it when the AndroidView leaves composition; VideoContainerTest expects dispose to
            // remove and end its ComposeView. A click on the video area calls onClick only if it
            // is set.
            when (val media = data.mediaData) {
                is NativeMediumAdData.VideoData -> AndroidView(
                    factory = { VideoContainer(it, media.vastAdController, visibilityTracker) { media.onClick?.invoke() } },
                    modifier = mediaModifier,
                    onRelease = VideoContainer::dispose,
                )
                is NativeMediumAdData.ImageData -> NativeIcon(media.image.uri, media.image.onClick, mediaModifier)
            }
            Row(Modifier.padding(top = innerSpacing), verticalAlignment = Alignment.CenterVertically) {
                NativeIcon(data.icon.uri, data.icon.onClick)
                // weight(1f) gives the text column the width left between icon and button, so the
                // button keeps its own width.
                Column(Modifier.weight(1f).padding(horizontal = innerSpacing)) {
                    NativeTitle(data.title.text, data.title.onClick)
                    data.body?.let { NativeSubtitle(it.text, it.onClick) }
                    data.ratingData?.let { NativeRating(it.rating.toInt(), it.count, it.onClick) }
                }
                NativeButton(Modifier, data.callToAction.text, data.callToAction.onClick)
            }
        }
    }
}
