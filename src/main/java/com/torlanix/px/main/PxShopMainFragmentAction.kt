/*
 * No-argument callback that selects its stored position on the fragment.
 */
package com.torlanix.px.main

import kotlin.jvm.functions.Function0

class PxShopMainFragmentAction(
    val fragment: PxShopMainFragment,
    val position: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.selectPosition(position)
    }
}
