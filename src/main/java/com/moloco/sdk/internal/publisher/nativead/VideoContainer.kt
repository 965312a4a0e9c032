/*
 * A FrameLayout that shows a VAST video ad drawn by Compose and sends every click on the video,
 * call-to-action or icon to the single onClick callback. At construction it prepares itself as a
 * Compose host, builds a full-size ComposeView that renders the controller's ad, attaches that
 * view filling the container and keeps a reference to it. dispose detaches the view and releases
 * its composition.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdRenderSpec
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdVideoUi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ComposeViewUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeClickHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeUtils

/**
 * The constructor does not have the standard View signatures, so lint's check for inflating this
 * view from XML is suppressed.
 */
@SuppressLint("ViewConstructor")
class VideoContainer(
    context: Context,
    vastAdController: VastAdController,
    viewVisibilityTracker: ViewVisibilityTracker,
    onClick: () -> Unit
) : FrameLayout(context) {
    /**
     * Set at the end of init and cleared by dispose, so it is null only after dispose.
     */
    var composeView: ComposeView? = null

    init {
        // This call runs before the ComposeView is created and added, so the container is prepared
        // before it gets any Compose child.
        ComposeViewUtils.prepareComposeHost(this)
        val view = createComposeView(context) { modifier ->
            val clickHandler = VastComposeClickHandler(onVideoClick = onClick, onCtaClick = onClick, onIconClick = onClick)
            // The video is drawn on black. Event tracking comes from NativeAdVideoUi and
            // NativeAdRenderSpec defaults, and the end card and user event builder inputs are
            // passed as null.
            VastComposeRenderer.renderAd(
                vastAdController,
                rootModifier = modifier,
                backgroundColor = Color.Black,
                endCardClickHandler = null,
                customAdEventTrackerConfig = NativeAdVideoUi.customTriggerConfig(),
                customEventListenerConfig = null,
                customUserEventBuilderService = null,
                customUserEventBuilderConfig = null,
                composeClickHandler = clickHandler,
                composeClickConfig = null,
                customEventConfig = VastComposeUtils.customEventConfig(NativeAdRenderSpec.defaultSpec()),
                viewVisibilityTracker = viewVisibilityTracker
            )
        }
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        composeView = view
    }

    fun dispose() {
        // The view is detached from the container before its composition is released.
        removeAllViews()
        composeView?.disposeComposition()
        // After this, a second dispose call removes nothing and skips disposeComposition through
        // the safe call.
        composeView = null
    }
}
