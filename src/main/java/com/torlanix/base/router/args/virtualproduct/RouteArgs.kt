/*
 * Route arguments of the virtual-product screen; the bundle is always empty.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle

class VirtualProductArgs {
    fun toBundle(): Bundle = Bundle()
}
