// Stand-in for the renderer library's Compose helpers: readies a plain view to host a ComposeView.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ComposeViewUtils {
    /**
     * A ComposeView composes only under a lifecycle and a saved state registry. When [view] is attached
     * to a window that has none (one not made by a ComponentActivity), it gets its own, always resumed.
     */
    fun prepareComposeHost(view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v.findViewTreeLifecycleOwner() == null) {
                    val owner = HostOwner()
                    v.setViewTreeLifecycleOwner(owner)
                    v.setViewTreeSavedStateRegistryOwner(owner)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private class HostOwner : SavedStateRegistryOwner {
        override val lifecycle = LifecycleRegistry(this)
        private val controller = SavedStateRegistryController.create(this)
        override val savedStateRegistry get() = controller.savedStateRegistry

        init {
            controller.performRestore(null)
            lifecycle.currentState = Lifecycle.State.RESUMED
        }
    }
}
