/*
 * A shared function object that overwrites an ActivityConfig's flags with one fixed value on every
 * call.
 */
package com.torlanix.activity

import ph.ActivityConfig

class ActivityConfigLambda : Function1<ActivityConfig, Unit> {
    companion object {
        val instance = ActivityConfigLambda()
    }

    override fun invoke(p1: ActivityConfig) {
        p1.flags = 8519680
    }
}
