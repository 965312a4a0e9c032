package com.moloco.sdk.publisher

import android.view.View
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets

/**
 * A native ad for a mediation adapter: it turns a bid's assets into the view of its format's template.
 */
interface NativeAdForMediation {
    /**
     * Returns the template's view of [assets], or null when an asset the template needs is missing.
     * Clicks report the asset's id, or null for close; a video reports whether it played to the end.
     */
    fun createNativeAdView(
        assets: NativeAssets,
        privacyEnabled: Boolean,
        onAssetClick: (assetId: Int?) -> Unit,
        onPrivacyClick: () -> Unit,
        onVastCompletionStatus: (success: Boolean) -> Unit,
        onError: (error: AdError, errorCode: Int) -> Unit,
    ): View?

    /**
     * Releases what the views hold, such as a video's player.
     */
    fun destroy()
}
