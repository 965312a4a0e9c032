/*
 * Turns a native ad's icon image into icon data whose click is reported through the caller's
 * callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets

internal fun NativeAssets.getIconAsset(
    onAssetIdClick: (Int?) -> Unit
): NativeAdData.IconData? {
    // Reads image asset id 1. A missing id gives null.
    return this.imageAssets[1]?.let {
        // The click comes from mapAssetClick with this asset, so tapping the icon reports through
        // onAssetIdClick.
        NativeAdData.IconData(
            uri = it.uri,
            onClick = mapAssetClick(it, onAssetIdClick)
        )
    }
}
