// Stand-in for the renderer library's Compose renderer of a VAST ad. It draws the video area as a plain
// box of the given background colour, and a tap on it calls the click handler's onVideoClick. It has no
// end card, event listeners or click settings of its own, so those parameters take only null.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

class VastComposeClickHandler(
    val onVideoClick: () -> Unit,
    val onCtaClick: () -> Unit,
    val onIconClick: () -> Unit,
)

/** Which parts of the video UI a template draws itself. */
class VastRenderSpec

class CustomEventConfig(val spec: VastRenderSpec)

class CustomAdEventTrackerConfig

object VastComposeUtils {
    fun customEventConfig(spec: VastRenderSpec) = CustomEventConfig(spec)
}

@Suppress("UNUSED_PARAMETER")
object VastComposeRenderer {
    @Composable
    fun renderAd(
        vastAdController: VastAdController,
        rootModifier: Modifier,
        backgroundColor: Color,
        endCardClickHandler: Nothing?,
        customAdEventTrackerConfig: CustomAdEventTrackerConfig,
        customEventListenerConfig: Nothing?,
        customUserEventBuilderService: CustomUserEventBuilderService?,
        customUserEventBuilderConfig: Nothing?,
        composeClickHandler: VastComposeClickHandler,
        composeClickConfig: Nothing?,
        customEventConfig: CustomEventConfig,
        viewVisibilityTracker: ViewVisibilityTracker,
    ) {
        Box(rootModifier.background(backgroundColor).clickable(onClick = composeClickHandler.onVideoClick))
    }
}
