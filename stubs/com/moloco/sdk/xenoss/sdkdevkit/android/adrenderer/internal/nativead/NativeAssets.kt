// Stand-in for the renderer library's model of a bid's native assets, each map keyed by asset id.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class NativeAssets(
    val textAssets: Map<Int, NativeAsset.Text> = emptyMap(),
    val headingAssets: Map<Int, NativeAsset.Text> = emptyMap(),
    val imageAssets: Map<Int, NativeAsset.Image> = emptyMap(),
    val videoAssets: Map<Int, NativeAsset.Video> = emptyMap(),
)

sealed class NativeAsset(val id: Int, val clickUrl: String?) {
    class Text(id: Int, val text: String, clickUrl: String? = null) : NativeAsset(id, clickUrl)

    /** [uri] points at the image on this device. */
    class Image(id: Int, val uri: String, clickUrl: String? = null) : NativeAsset(id, clickUrl)

    /** [vastAd] is the VAST document, as XML. */
    class Video(id: Int, val vastAd: String, clickUrl: String? = null) : NativeAsset(id, clickUrl)
}
