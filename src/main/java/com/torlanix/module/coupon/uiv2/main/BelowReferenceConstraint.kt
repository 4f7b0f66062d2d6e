/*
 * Constraint block that fills the area between a reference's bottom edge and the parent's bottom,
 * stretched to the parent's start and end.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = margin)
            // With fillToConstraints on both axes, the size comes from the linked edges, so the
            // bottom margin reduces the height instead of shifting the element.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
