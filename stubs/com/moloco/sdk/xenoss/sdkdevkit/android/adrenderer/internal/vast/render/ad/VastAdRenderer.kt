// Stand-in for the renderer library's VAST video player. It plays nothing: it reads the VAST document it
// is given and reports Error when the document has no media file or no readable duration, Completed once
// that duration has passed on the main looper, and NotCompleted when destroyed before then.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/** What the video area is drawn from. */
interface VastAdController

interface VastAdRenderer : VastAdController {
    val events: Flow<VastAdEvent>
    fun start()
    fun destroy()
}

sealed class VastAdEvent {
    data class Error(val reason: String) : VastAdEvent()
    object NotCompleted : VastAdEvent()
    object Completed : VastAdEvent()
}

@Suppress("UNUSED_PARAMETER")
fun createVastAdRenderer(
    vastAd: String,
    externalLinkHandler: ExternalLinkHandler,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    muted: Boolean,
    loop: Boolean,
    skipDelaySeconds: Int,
    closeDelaySeconds: Int,
    ctaDelaySeconds: Int,
    showProgress: Boolean,
    showCountdown: Boolean,
): VastAdRenderer = DocumentVastAdRenderer(vastAd)

private class DocumentVastAdRenderer(private val vastAd: String) : VastAdRenderer {
    private val handler = Handler(Looper.getMainLooper())
    private var ended = false

    // Holds the one event a player ends with, for a collector that starts after it.
    private val flow = MutableSharedFlow<VastAdEvent>(replay = 1)
    override val events: Flow<VastAdEvent> = flow

    override fun start() {
        val document = runCatching {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(vastAd)))
        }.getOrNull() ?: return end(VastAdEvent.Error("not a VAST document"))
        if (document.getElementsByTagName("MediaFile").length == 0) return end(VastAdEvent.Error("no media file"))
        // Duration is HH:MM:SS or HH:MM:SS.mmm.
        val (hours, minutes, seconds) = document.getElementsByTagName("Duration").item(0)?.textContent?.trim()
            ?.split(":")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 3 }
            ?: return end(VastAdEvent.Error("no duration"))
        handler.postDelayed({ end(VastAdEvent.Completed) }, (((hours * 60 + minutes) * 60 + seconds) * 1000).toLong())
    }

    override fun destroy() {
        handler.removeCallbacksAndMessages(null)
        end(VastAdEvent.NotCompleted)
    }

    private fun end(event: VastAdEvent) {
        if (!ended) {
            ended = true
            flow.tryEmit(event)
        }
    }
}
