/*
 * Builds a medium native ad view whose media slot plays a VAST video. createNativeAdView first
 * requires title, icon, CTA and the video asset, returning null if any is missing. It then
 * releases any earlier renderer and scope through destroy, creates a fresh main-thread scope and
 * renderer, and forwards renderer events to the caller's callbacks. Finally it starts playback and
 * wraps the NativeMedium composable in a view. vastAd and scope are the state shared between
 * destroy and createNativeAdView.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMedium
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler,
) : NativeAdViewProvider {

    /**
     * Renderer from the latest successful createNativeAdView call; null before the first call and
     * after destroy.
     */
    private var vastAd: VastAdRenderer? = null
    /**
     * Scope collecting the renderer's event flow; cancelling it stops events from reaching the
     * callbacks passed in that call.
     */
    private var scope: CoroutineScope? = null

    /**
     * Destroys the renderer, cancels the scope and clears both fields, so a repeated call does
     * nothing.
     */
    override fun destroy() {
        vastAd?.destroy()
        vastAd = null
        scope?.cancel()
        scope = null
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
        val icon = mapIcon(assets, onAssetClick) ?: return null
        val ctaButton = mapCtaButton(assets, onAssetClick) ?: return null

        // Mandatory media asset mapping for video
        val vast = assets.videoAssets[3] ?: return null

        // Runs only after every mandatory asset is found, so a call that returns null early leaves
        // the previous renderer and scope running. A successful call replaces them, so one
        // provider holds at most one live video.
        destroy()
        // MainScope runs on the main dispatcher, so the event callbacks below are invoked on the
        // main thread.
        val newScope = MainScope()
        scope = newScope

        val vastAdRenderer = createVastAdRenderer(
            vast.vastAd,
            externalLinkHandler,
            context,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false
        )
        // Stored so destroy can release this renderer on the next call or at teardown.
        vastAd = vastAdRenderer

        // Only Error, NotCompleted and Completed reach the caller; every other renderer event is
        // dropped.
        vastAdRenderer.events.onEach { event ->
            when (event) {
                is VastAdEvent.Error -> {
                    onError(AdErrorCode.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, 3)
                }
                VastAdEvent.NotCompleted -> {
                    onVastCompletionStatus(false)
                }
                VastAdEvent.Completed -> {
                    onVastCompletionStatus(true)
                }
                else -> Unit
            }
        }.launchIn(newScope)

        // The composable below receives this same renderer as its video controller.
        vastAdRenderer.start()
        // The video click handler is null when the video asset has no click URL. Body, rating and
        // privacy may be null, while close always reports a click with a null asset id.
        return createComposeView(context) { modifier ->
            NativeMedium(
                modifier = modifier,
                data = NativeMediumAdData(
                    mediaData = NativeMediumAdData.VideoData(
                        vastAdController = vastAdRenderer,
                        onClick = mapAssetClick(vast, onAssetClick),
                    ),
                    title = title,
                    body = mapBody(assets, onAssetClick),
                    icon = icon,
                    ratingData = mapRating(assets, onAssetClick),
                    callToAction = ctaButton,
                    onPrivacy = privacyClickIfEnabled(privacyEnabled, onPrivacyClick),
                    onClose = mapNullAssetClick(onAssetClick),
                ),
                visibilityTracker = viewVisibilityTracker
            )
        }
    }
}
