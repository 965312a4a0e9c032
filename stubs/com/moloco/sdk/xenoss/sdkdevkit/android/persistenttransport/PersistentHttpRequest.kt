// Stand-in for the renderer library's persistent HTTP request queue; this module only holds it.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentHttpRequest
