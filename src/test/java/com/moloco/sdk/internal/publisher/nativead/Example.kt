/*
 * Builds a small image ad, fills its assets under the ids NativeAdRequirements.smallImage uses and
 * shows the returned view as the activity's content. NativeAdTest runs it and checks what it
 * shows.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.app.Activity
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

// The README's example: a small image ad, made from a bid's assets and put on screen.
fun showSmallImageAd(activity: Activity, iconUri: String, onAssetClick: (Int?) -> Unit, onPrivacyClick: () -> Unit): NativeAdForMediation {
    val ad = createSmallImageAd(
        activity, AppLifecycleTrackerService(), CustomUserEventBuilderService(), AudioService(), "native-small",
        ViewVisibilityTracker(), ExternalLinkHandler(), PersistentHttpRequest(),
    )
    // The title goes in headingAssets and the other texts in textAssets, each keyed by its asset
    // id: 4 title, 5 description, 7 rating, 8 CTA, 0 icon. The rating text "4.6" shows as four of
    // five stars.
    val assets = NativeAssets(
        headingAssets = mapOf(4 to NativeAsset.Text(4, "Tile Garden", clickUrl = "https://example.com/app")),
        textAssets = mapOf(
            5 to NativeAsset.Text(5, "Grow a garden, one tile at a time"),
            7 to NativeAsset.Text(7, "4.6"),
            8 to NativeAsset.Text(8, "Install"),
        ),
        imageAssets = mapOf(0 to NativeAsset.Image(0, iconUri, clickUrl = "https://example.com/app")),
    )
    // The small format has no video, so the completion and error callbacks do nothing.
    val view = ad.createNativeAdView(assets, privacyEnabled = true, onAssetClick, onPrivacyClick, onVastCompletionStatus = {}, onError = { _, _ -> })
    activity.setContentView(view)
    // Returned so the caller can destroy the ad.
    return ad
}
