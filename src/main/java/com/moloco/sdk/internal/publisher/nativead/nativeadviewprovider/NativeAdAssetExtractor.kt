package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets

fun NativeAdAssets.getIconAsset(
    onAssetIdClick: (Int) -> Unit
): NativeAdData.IconData? {
    // Reads asset id 1. A missing id gives null, but an asset of another type under id 1 makes the
    // cast throw ClassCastException.
    return (this.assets[1] as NativeAdAsset.IconAsset?)?.let {
        NativeAdData.IconData(
            url = it.url,
            nullClick = mapAssetClick(it, onAssetIdClick)
        )
    }
}
