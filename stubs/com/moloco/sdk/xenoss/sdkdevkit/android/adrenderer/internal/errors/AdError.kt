// Stand-in for the renderer library's ad errors: the one code this module reports.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

interface AdError

enum class AdErrorCode : AdError {
    NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR
}
