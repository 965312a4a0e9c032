// Stand-in for the renderer library's view visibility tracker; this module only passes it on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class ViewVisibilityTracker
