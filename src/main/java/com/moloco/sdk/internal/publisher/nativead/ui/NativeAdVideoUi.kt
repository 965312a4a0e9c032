package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CustomAdEventTrackerConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderSpec

/**
 * The native templates draw their own title, icon and CTA around the video area.
 */
internal object NativeAdRenderSpec {
    fun defaultSpec() = VastRenderSpec()
}

internal object NativeAdVideoUi {
    fun customTriggerConfig() = CustomAdEventTrackerConfig()
}
