// Stand-in for the renderer library's handler of links that leave the app; this module only passes it on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class ExternalLinkHandler
