/*
 * Stand-in for Firebase Performance Monitoring's memory gauge collector (Firebase is not served):
 * each collection keeps the time and the heap in use. `a` is the name the minified SDK gives its
 * collection task.
 */
package com.google.firebase.perf.session.gauges

import com.google.firebase.perf.util.Timer

class MemoryGaugeCollector {
    /** (time in microseconds, heap bytes in use) per collection. */
    val readings = ArrayList<Pair<Long, Long>>()

    fun collect(timer: Timer) {
        val runtime = Runtime.getRuntime()
        readings.add(timer.microsTime to runtime.totalMemory() - runtime.freeMemory())
    }

    companion object {
        @JvmStatic
        fun a(collector: MemoryGaugeCollector, timer: Timer) = collector.collect(timer)
    }
}
