package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.CallToAction
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.IconData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.RatingData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.TextData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets

/**
 * Maps CTA button data.
 */
internal fun mapCtaButton(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): CallToAction? {
    // The CTA always gets a click handler, even without a clickUrl, unlike assets mapped through
    // mapAssetClick.
    val asset = assets.textAssets[8] ?: return null
    return CallToAction(asset.text, onClick = { onAssetIdClick(asset.id) })
}

/**
 * Maps a click handler for a single asset, or null if the asset is not clickable.
 */
internal fun mapAssetClick(asset: NativeAsset, onAssetIdClick: (Int?) -> Unit): (() -> Unit)? {
    // Without a clickUrl the template gets a null handler for this asset.
    return if (asset.clickUrl != null) {
        { onAssetIdClick(asset.id) }
    } else {
        null
    }
}

/**
 * Maps a click handler that reports a click without an asset id.
 */
internal fun mapNullAssetClick(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? {
    // Always returns a handler; the nullable type is never null here.
    return { onAssetIdClick(null) }
}

/**
 * Maps privacy click handler based on privacy enabled state.
 */
internal fun privacyClickIfEnabled(enabled: Boolean, onPrivacyClick: () -> Unit): (() -> Unit)? {
    // Passes the caller's callback through unwrapped.
    return if (enabled) {
        onPrivacyClick
    } else {
        null
    }
}

/**
 * Maps headline asset data.
 */
internal fun mapHeadline(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): TextData? {
    // Reads a different heading key than mapTitle.
    val headline = assets.headingAssets[6] ?: return null
    return TextData(headline.text, mapAssetClick(headline, onAssetIdClick))
}

/**
 * Maps icon asset data.
 */
internal fun mapIcon(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): IconData? {
    val image = assets.imageAssets[0] ?: return null
    return IconData(image.uri, mapAssetClick(image, onAssetIdClick))
}

/**
 * Maps rating asset data.
 */
internal fun mapRating(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): RatingData? {
    val star = assets.textAssets[7] ?: return null
    // The text is parsed as a float on a fixed scale of 5, and the value is not clamped to it. For
    // example "4.5" gives 4.5, "7" gives 7.0, and "" or "n/a" gives 0.0.
    return RatingData(star.text.toFloatOrNull() ?: 0.0f, 5, mapAssetClick(star, onAssetIdClick))
}

/**
 * Maps text asset data.
 */
internal fun mapBody(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): TextData? {
    // Body is optional, so a missing asset gives null instead of failing the view.
    val text = assets.textAssets[5] ?: return null
    return TextData(text.text, mapAssetClick(text, onAssetIdClick))
}

/**
 * Maps title asset data.
 */
internal fun mapTitle(assets: NativeAssets, onAssetIdClick: (Int?) -> Unit): TextData? {
    val heading = assets.headingAssets[4] ?: return null
    return TextData(heading.text, mapAssetClick(heading, onAssetIdClick))
}
