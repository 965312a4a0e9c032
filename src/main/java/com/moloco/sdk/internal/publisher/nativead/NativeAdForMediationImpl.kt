/*
 * Picks one renderer view provider per ad from the format its requirement maps to, then hands
 * every view request and the final destroy to it. The constructor runs formatFor once, so all
 * views of this ad share the same provider and template. createNativeAdView adds the context,
 * event-builder service and visibility tracker held here to the caller's assets and callbacks.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Draws the ad through the view provider of its requirement's format. The services that no provider
 * takes are held for the ad's lifetime.
 */
internal class NativeAdForMediationImpl(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    requirement: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {

    /**
     * The when lists all three AdFormatType values, so it needs no else, and a new format fails to
     * compile until it gets a provider here. Only the video provider takes externalLinkHandler,
     * which is why that parameter isn't kept as a property. NativeAdTest expects an empty
     * requirement to map to NATIVE_MEDIUM_IMAGE.
     */
    private val viewProvider: NativeAdViewProvider = when (formatFor(requirement)) {
        AdFormatType.NATIVE_SMALL_IMAGE -> NativeSmallAdViewProvider()
        AdFormatType.NATIVE_MEDIUM_IMAGE -> NativeMediumImageAdViewProvider()
        AdFormatType.NATIVE_MEDIUM_VIDEO -> NativeMediumVideoAdViewProvider(externalLinkHandler)
    }

    /**
     * The provider's parameter order differs from this method's: the completion callback comes
     * before privacyEnabled, and the tracker before onPrivacyClick. The arguments are passed by
     * position, so any change must follow NativeAdViewProvider's signature.
     */
    override fun createNativeAdView(
        assets: NativeAssets,
        privacyEnabled: Boolean,
        onAssetClick: (assetId: Int?) -> Unit,
        onPrivacyClick: () -> Unit,
        onVastCompletionStatus: (success: Boolean) -> Unit,
        onError: (error: AdError, errorCode: Int) -> Unit,
    ): View? = viewProvider.createNativeAdView(
        context,
        customUserEventBuilderService,
        assets,
        onAssetClick,
        onVastCompletionStatus,
        privacyEnabled,
        viewVisibilityTracker,
        onPrivacyClick,
        onError,
    )

    /**
     * Goes to the same provider that made the views; NativeAdTest expects a video it made to
     * report nothing after this.
     */
    override fun destroy() = viewProvider.destroy()
}
