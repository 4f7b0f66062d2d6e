package com.torlanix.module.coupon

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import support.AppTest

/** The texts a composed screen shows, and a click on the node showing a text (the coupon screens are Compose). */
object ComposeNodes {
    private fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).map(::textOf).filter { it.isNotEmpty() }

    /** Waits for a clickable node whose text is [text] (or else holds it), then clicks it. */
    fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = null
        AppTest.waitUntil {
            val clickable = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            node = clickable.firstOrNull { textOf(it) == text } ?: clickable.firstOrNull { textOf(it).contains(text) }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts of the picked nodes (the tab row's tab). */
    fun selected(activity: Activity): List<String> = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map(::textOf)

    fun waitForText(activity: Activity, text: String) = AppTest.waitUntil { texts(activity).any { it.contains(text) } }
}
