/*
 * Stateless shared constraint block that pins an element to the parent's bottom edge, stretches it
 * across the parent's width and lets its height follow the content.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
