/*
 * Stand-in for androidx.constraintlayout:constraintlayout-compose (not served): the members the
 * coupon screens call. A child's edges link to the parent's edges or to another child's; a
 * dimension either wraps its content or fills the space between its links.
 */
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A child (or the parent) whose edges others link to. */
class ConstrainedLayoutReference(val id: Any) {
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
}

class HorizontalAnchor(val reference: ConstrainedLayoutReference, val isBottom: Boolean)

class VerticalAnchor(val reference: ConstrainedLayoutReference, val isEnd: Boolean)

/** How a child's width or height is found. */
class Dimension private constructor(val fills: Boolean) {
    companion object {
        val fillToConstraints = Dimension(true)
        val wrapContent = Dimension(false)
    }
}

/** One edge's link. */
class Link<A> {
    var anchor: A? = null
    var margin: Dp = 0.dp

    fun linkTo(anchor: A, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        this.anchor = anchor
        this.margin = margin
    }
}

/** What a child's constrain block sets. */
class ConstrainScope internal constructor(internal val ownRef: ConstrainedLayoutReference) {
    val parent: ConstrainedLayoutReference = PARENT
    val top = Link<HorizontalAnchor>()
    val bottom = Link<HorizontalAnchor>()
    val start = Link<VerticalAnchor>()
    val end = Link<VerticalAnchor>()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}

internal val PARENT = ConstrainedLayoutReference("parent")

class ConstraintLayoutScope internal constructor() {
    private var count = 0

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(count++)

    fun createRefs(): Refs = Refs()

    inner class Refs {
        operator fun component1() = createRef()
        operator fun component2() = createRef()
        operator fun component3() = createRef()
        operator fun component4() = createRef()
    }

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainData(ConstrainScope(ref).apply(constrainBlock)))
}

private class ConstrainData(val scope: ConstrainScope) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = scope
}

/**
 * Places each child by its links: a top edge below the parent's top or another child's bottom, a
 * bottom edge above the parent's bottom; a filling height spans from its top link to its bottom
 * link, a wrapping one keeps its content's height. Widths work the same way across.
 */
@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val w = constraints.maxWidth
        val h = constraints.maxHeight
        val scopes = measurables.map { it.parentData as? ConstrainScope }
        val placed = HashMap<Any, IntArray>() // id -> x, y, width, height
        val results = arrayOfNulls<Pair<androidx.compose.ui.layout.Placeable, IntArray>>(measurables.size)
        fun yOf(anchor: HorizontalAnchor?): Int? = when {
            anchor == null -> null
            anchor.reference === PARENT -> if (anchor.isBottom) h else 0
            else -> placed[anchor.reference.id]?.let { if (anchor.isBottom) it[1] + it[3] else it[1] }
        }
        fun xOf(anchor: VerticalAnchor?): Int? = when {
            anchor == null -> null
            anchor.reference === PARENT -> if (anchor.isEnd) w else 0
            else -> placed[anchor.reference.id]?.let { if (anchor.isEnd) it[0] + it[2] else it[0] }
        }
        repeat(measurables.size) {
            measurables.forEachIndexed { i, m ->
                if (results[i] != null) return@forEachIndexed
                val s = scopes[i] ?: ConstrainScope(ConstrainedLayoutReference(i))
                val top = yOf(s.top.anchor)?.plus(s.top.margin.roundToPx())
                val bottom = yOf(s.bottom.anchor)?.minus(s.bottom.margin.roundToPx())
                val start = xOf(s.start.anchor)?.plus(s.start.margin.roundToPx())
                val end = xOf(s.end.anchor)?.minus(s.end.margin.roundToPx())
                if ((s.top.anchor != null && top == null) || (s.bottom.anchor != null && bottom == null)) return@forEachIndexed
                val fixedH = if (s.height.fills && top != null && bottom != null) (bottom - top).coerceAtLeast(0) else null
                val fixedW = if (s.width.fills && start != null && end != null) (end - start).coerceAtLeast(0) else null
                val p = m.measure(
                    Constraints(
                        minWidth = fixedW ?: 0, maxWidth = fixedW ?: w,
                        minHeight = fixedH ?: 0, maxHeight = fixedH ?: h,
                    )
                )
                val x = start ?: end?.minus(p.width) ?: 0
                val y = top ?: bottom?.minus(p.height) ?: 0
                val box = intArrayOf(x, y, p.width, p.height)
                placed[s.ownRef.id] = box
                results[i] = p to box
            }
        }
        layout(w, h) {
            results.forEach { r -> r?.let { (p, box) -> p.place(box[0], box[1]) } }
        }
    }
}
