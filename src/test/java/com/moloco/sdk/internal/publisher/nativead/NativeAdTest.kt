/*
 * Runs the native ads under Robolectric and checks what their views show and report. Texts and
 * clickable images are read through Screen's semantics helpers; clicks gather in clicks, video
 * completions in completions and errors in errors. Each test builds an ad from one of the createX
 * functions, gives it assets from assets() and shows it with show(). Video timing is driven by
 * idling the main looper.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Matches the createSmallImageAd, createMediumImageAd and createMediumVideoAd references, so a
 * test picks its format by passing one to build.
 */
private typealias Builder = (
    android.content.Context, AppLifecycleTrackerService, CustomUserEventBuilderService, AudioService, String,
    ViewVisibilityTracker, ExternalLinkHandler, PersistentHttpRequest,
) -> NativeAdForMediation

/**
 * A minimal VAST document whose Duration and MediaFile the stub player reads. The default plays
 * for 10 000 ms, and mediaFile "" leaves no MediaFile element.
 */
private fun vast(duration: String = "00:00:10", mediaFile: String = "<MediaFile>https://example.com/v.mp4</MediaFile>") =
    "<VAST><Ad><InLine><Creatives><Creative><Linear><Duration>$duration</Duration><MediaFiles>$mediaFile" +
        "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    private val activity = newActivity()
    private val clicks = mutableListOf<Int?>()
    private val completions = mutableListOf<Boolean>()
    private val errors = mutableListOf<Pair<AdError, Int>>()

    private fun build(builder: Builder) = builder(
        activity, AppLifecycleTrackerService(), CustomUserEventBuilderService(), AudioService(), "unit",
        ViewVisibilityTracker(), ExternalLinkHandler(), PersistentHttpRequest(),
    )

    /**
     * Title 4 is always there, with a clickUrl. Texts default to CTA 8 only and carry no clickUrl;
     * images and the video carry one.
     */
    private fun assets(
        text: Map<Int, String> = mapOf(8 to "Install"),
        images: List<Int> = listOf(0),
        video: String? = null,
    ) = NativeAssets(
        textAssets = text.mapValues { (id, value) -> NativeAsset.Text(id, value) },
        headingAssets = mapOf(4 to NativeAsset.Text(4, "Title", clickUrl = "https://example.com")),
        imageAssets = images.associateWith { NativeAsset.Image(it, imageUri(), clickUrl = "https://example.com") },
        videoAssets = video?.let { mapOf(3 to NativeAsset.Video(3, it, clickUrl = "https://example.com")) } ?: emptyMap(),
    )

    /**
     * Sets the view as content only when one is returned, and gives back the view or null.
     */
    private fun NativeAdForMediation.show(assets: NativeAssets, privacyEnabled: Boolean = false) =
        createNativeAdView(assets, privacyEnabled, clicks::add, {}, completions::add, { error, code -> errors += error to code })
            ?.also { activity.setContentView(it) }

    @Test
    fun formatForGivesEachRequirementsFormatAndMediumImageOtherwise() {
        assertEquals(AdFormatType.NATIVE_SMALL_IMAGE, formatFor(NativeAdRequirements.smallImage()))
        assertEquals(AdFormatType.NATIVE_MEDIUM_IMAGE, formatFor(NativeAdRequirements.mediumImage()))
        assertEquals(AdFormatType.NATIVE_MEDIUM_VIDEO, formatFor(NativeAdRequirements.mediumVideo()))
        // A list matching no format's requirements falls back to medium image.
        assertEquals(AdFormatType.NATIVE_MEDIUM_IMAGE, formatFor(Requirements(emptyList())))
    }

    @Test
    fun smallImageAdFromTheExampleShowsItsAssetsAndReportsClicks() {
        var privacyClicks = 0
        showSmallImageAd(activity, imageUri(), clicks::add) { privacyClicks++ }

        // The container's controls come first, then the content in drawn order; "4.6" becomes four
        // filled stars.
        assertEquals(listOf("Privacy", "Close", "Tile Garden", "Grow a garden, one tile at a time", "★★★★☆", "Install"), activity.texts())
        activity.node("Tile Garden").click()
        activity.pictures().single().click()
        activity.node("Install").click()
        activity.node("Close").click()
        activity.node("Privacy").click()
        // Privacy goes to its own callback, not onAssetClick, and Close reports null. The CTA
        // reports 8 though it has no clickUrl.
        assertEquals(listOf(4, 0, 8, null), clicks)
        assertEquals(1, privacyClicks)
        // The body and the rating have no clickUrl; the CTA has none either, and is clickable all the same.
        assertFalse(activity.node("Grow a garden, one tile at a time").clickable)
        assertFalse(activity.node("★★★★☆").clickable)
    }

    @Test
    fun ratingThatIsNoNumberShowsNoStarAndPrivacyOffHidesItsControl() {
        // A rating of "n/a" fills no star, and privacyEnabled false removes the Privacy control.
        build(::createSmallImageAd).show(assets(text = mapOf(7 to "n/a", 8 to "Install")), privacyEnabled = false)

        assertEquals(listOf("Close", "Title", "☆☆☆☆☆", "Install"), activity.texts())
    }

    @Test
    fun mediumImageAdShowsTheMainImageAboveTheIcon() {
        build(::createMediumImageAd).show(assets(text = mapOf(5 to "Body", 8 to "Go"), images = listOf(0, 1)))

        assertEquals(listOf("Close", "Title", "Body", "Go"), activity.texts())
        activity.pictures().forEach { it.click() }
        // The main image 0 is drawn above icon 1, so its click comes first.
        assertEquals(listOf(0, 1), clicks)
    }

    @Test
    fun missingRequiredAssetGivesNoViewAndNoError() {
        // Small lacks icon 0, medium image lacks icon 1 and medium video lacks video 3. Each gives
        // null without calling onError.
        assertNull(build(::createSmallImageAd).show(assets(images = emptyList())))
        assertNull(build(::createMediumImageAd).show(assets(images = listOf(0))))
        assertNull(build(::createMediumVideoAd).show(assets()))
        assertEquals(emptyList<Pair<AdError, Int>>(), errors)
    }

    @Test
    fun mediumVideoAdShowsTheVideoAndReportsItsCompletion() {
        build(::createMediumVideoAd).show(assets(video = vast()))

        assertEquals(listOf("Close", "Title", "Install"), activity.texts())
        activity.pictures().forEach { it.click() }
        // The video area sits in VideoContainer's own ComposeView, which nodes() visits after the
        // outer root. So icon 0 is clicked before video 3, though the video is drawn above.
        assertEquals(listOf(0, 3), clicks)
        // After 9 of the 10 seconds nothing is reported; the last second brings one true.
        idle(9_000)
        assertEquals(emptyList<Boolean>(), completions)
        idle(1_000)
        assertEquals(listOf(true), completions)
    }

    @Test
    fun videoWithoutMediaFileIsReportedAsAnAssetLoadError() {
        build(::createMediumVideoAd).show(assets(video = vast(mediaFile = "")))
        // Runs the pending main-looper work so the player's start and its error get through.
        idle()

        assertEquals(listOf<Pair<AdError, Int>>(AdErrorCode.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR to 3), errors)
        assertEquals(emptyList<Boolean>(), completions)
    }

    @Test
    fun destroyAndASecondViewReleaseTheEarlierPlayer() {
        val ad = build(::createMediumVideoAd)
        ad.show(assets(video = vast("00:00:05")))
        // The 5 s video of the first view never completes. Only the second view's 20 s video
        // reports, at 20 s, so the second view released the first player.
        ad.show(assets(video = vast("00:00:20")))
        idle(19_000)
        assertEquals(emptyList<Boolean>(), completions)
        idle(1_000)
        assertEquals(listOf(true), completions)

        ad.show(assets(video = vast("00:00:05")))
        ad.destroy()
        idle(10_000)
        // After destroy the 5 s video reports nothing, neither true nor false.
        assertEquals(listOf(true), completions)
    }
}
