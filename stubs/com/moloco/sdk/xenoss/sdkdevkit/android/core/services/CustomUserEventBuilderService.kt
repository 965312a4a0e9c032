// Stand-in for the renderer library's user event builder service; this module only passes it on.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

class CustomUserEventBuilderService
