/*
 * Checks VideoContainer alone: it draws its video area in a ComposeView, passes a click on that
 * area to its callback, and dispose removes and ends that ComposeView.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoContainerTest {
    @Test
    fun composesTheVideoAreaReportsItsClickAndEmptiesOnDispose() {
        val activity = newActivity()
        val player = createVastAdRenderer(
            "<VAST/>", ExternalLinkHandler(), activity, CustomUserEventBuilderService(), true, false, 0, 0, 0, false, false
        )
        var clicks = 0
        val container = VideoContainer(activity, player, ViewVisibilityTracker()) { clicks++ }
        activity.setContentView(container)

        activity.pictures().single().click()
        assertEquals(1, clicks)

        // Held before dispose, since the container's composeView is expected to be null after it.
        val composeView = container.composeView!!
        container.dispose()
        assertEquals(0, container.childCount)
        assertNull(container.composeView)
        // hasComposition false shows the composition was disposed, not only detached from the
        // container.
        assertFalse(composeView.hasComposition)
    }
}
