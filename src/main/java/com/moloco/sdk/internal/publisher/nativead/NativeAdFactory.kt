/*
 * Builds native ads for mediation in three fixed layouts and maps a requirements value to its ad
 * format. Each builder passes the same services and ad unit id straight through to
 * NativeAdForMediationImpl. The builders differ only in the requirement they take from
 * NativeAdRequirements. requirementFormats pairs those same three requirements with their
 * AdFormatType, and formatFor looks a requirements value up in that map.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Keys are built by the same NativeAdRequirements calls the builders below use, so a lookup
 * matches only when the value equals one of these three keys under the map's key equality.
 */
val requirementFormats = mapOf(
    NativeAdRequirements.smallImage() to AdFormatType.NATIVE_SMALL_IMAGE,
    NativeAdRequirements.mediumImage() to AdFormatType.NATIVE_MEDIUM_IMAGE,
    NativeAdRequirements.mediumVideo() to AdFormatType.NATIVE_MEDIUM_VIDEO
)

// Requirements without a known format fall back to the medium image format.
fun formatFor(requirements: NativeAdOrtbRequestRequirements.Requirements): AdFormatType {
    // For example, the value from NativeAdRequirements.mediumVideo() gives NATIVE_MEDIUM_VIDEO,
    // while a requirements value equal to none of the three keys gets the lambda's result instead
    // of an exception.
    return requirementFormats.getOrElse(requirements) { AdFormatType.NATIVE_MEDIUM_IMAGE }
}

/**
 * Small image variant: every argument is forwarded unchanged, and only the requirement is fixed
 * here.
 */
fun createSmallImageAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        requirement = NativeAdRequirements.smallImage()
    )
}

/**
 * Same wiring as createSmallImageAd, but fixed to the medium image requirement.
 */
fun createMediumImageAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        requirement = NativeAdRequirements.mediumImage()
    )
}

/**
 * Same wiring again, but fixed to the medium video requirement, which requirementFormats maps to
 * NATIVE_MEDIUM_VIDEO.
 */
fun createMediumVideoAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        requirement = NativeAdRequirements.mediumVideo()
    )
}
