/*
 * Builds the medium native layout, with an image as its media, from a native ad's assets.
 * createNativeAdView pulls each part out with the mapping helpers, which wire asset clicks to
 * onAssetClick. It then renders the parts with NativeMedium inside a view from createComposeView.
 * A missing icon, title, media or call-to-action makes the method return null, while a missing
 * body or rating does not.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMedium
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

class NativeMediumImageAdViewProvider : NativeAdViewProvider {
    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAssets,
        onAssetClick: (assetId: Int?) -> Unit,
        onVastCompletionStatus: (success: Boolean) -> Unit,
        privacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (error: AdError, errorCode: Int) -> Unit
    ): View? {
        // Required parts are checked in order and the first missing one ends the build. For
        // example, assets with a title but no image id 1 return null before the title is mapped.
        val icon = assets.getIconAsset(onAssetClick) ?: return null
        val title = mapTitle(assets, onAssetClick) ?: return null
        // The result of mapIcon fills the media slot, wrapped as ImageData below.
        val media = mapIcon(assets, onAssetClick) ?: return null
        val cta = mapCtaButton(assets, onAssetClick) ?: return null
        // The body and rating may be null and are passed on to NativeMediumAdData as they are.
        val description = mapBody(assets, onAssetClick)
        val rating = mapRating(assets, onAssetClick)
        // The privacy callback comes from privacyClickIfEnabled, which receives the privacyEnabled
        // flag.
        val privacyCallback = privacyClickIfEnabled(privacyEnabled, onPrivacyClick)
        // This click handler becomes the layout's onClose.
        val nullClick = mapNullAssetClick(onAssetClick)

        return createComposeView(context) { modifier ->
            NativeMedium(
                modifier = modifier,
                data = NativeMediumAdData(
                    mediaData = NativeMediumAdData.ImageData(media),
                    title = title,
                    body = description,
                    icon = icon,
                    ratingData = rating,
                    callToAction = cta,
                    onPrivacy = privacyCallback,
                    onClose = nullClick,
                ),
                visibilityTracker = viewVisibilityTracker
            )
        }
    }

    /**
     * The provider holds no fields, so it has nothing to release.
     */
    override fun destroy() {}
}
