package com.moloco.sdk.internal.publisher.nativead

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Reads and clicks what the Compose views on an activity's screen show, through their semantics.

fun newActivity(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun imageUri(): String = File.createTempFile("image", ".png").also { file ->
    file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}.let { Uri.fromFile(it).toString() }

private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
    ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

/** The merged semantics nodes of every Compose root on screen, in the order they are drawn. */
fun ComponentActivity.nodes(): List<SemanticsNode> {
    idle()
    return roots(window.decorView).flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }
}

val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

val SemanticsNode.clickable get() = SemanticsActions.OnClick in config

fun ComponentActivity.texts() = nodes().mapNotNull { it.text }

/** Clickable parts that show no text: images and the video area. */
fun ComponentActivity.pictures() = nodes().filter { it.clickable && it.text == null }

fun ComponentActivity.node(text: String) = nodes().single { it.text == text }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
