/*
 * Builds the small native ad layout, which shows no video and keeps no state between calls.
 * createNativeAdView requires title, icon and CTA assets and returns null if any is missing. It
 * then maps the optional body, rating, privacy and close handlers and passes them to the
 * NativeSmall composable inside a compose view.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmall
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeSmallAdViewProvider : NativeAdViewProvider {

    override fun destroy() {
        // Nothing to destroy for small native
    }

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAssets,
        onAssetClick: (assetId: Int?) -> Unit,
        onVastCompletionStatus: (success: Boolean) -> Unit,
        privacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (error: AdError, errorCode: Int) -> Unit,
    ): View? {
        // Mandatory asset mapping with null checks
        val title = mapTitle(assets, onAssetClick) ?: return null
        // A missing icon or CTA asset aborts the whole view, just as a missing title does.
        val icon = mapIcon(assets, onAssetClick) ?: return null
        val ctaButton = mapCtaButton(assets, onAssetClick) ?: return null

        // Optional asset mappings
        val body = mapBody(assets, onAssetClick)
        // Rating text that fails to parse as a float becomes 0.0 out of 5 rather than dropping the
        // rating. For example, "4.5" gives 4.5, while "n/a" gives 0.0. The rating is null only
        // when its asset key is absent.
        val rating = mapRating(assets, onAssetClick)
        // Null when privacy is disabled, so no privacy handler reaches the template.
        val onPrivacy = privacyClickIfEnabled(privacyEnabled, onPrivacyClick)
        // Never null; reports a click with a null asset id, unlike asset clicks, which carry the
        // asset's id.
        val onClose = mapNullAssetClick(onAssetClick)

        // The body asset fills the template's subtitle slot.
        return createComposeView(context) { modifier ->
            NativeSmall(
                modifier = modifier,
                data = NativeAdData(
                    title = title,
                    subtitle = body,
                    icon = icon,
                    rating = rating,
                    cta = ctaButton,
                    onPrivacy = onPrivacy,
                    onClose = onClose
                )
            )
        }
    }
}
