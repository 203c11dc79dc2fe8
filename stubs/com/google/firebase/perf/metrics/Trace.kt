// Stand-in for a Firebase Performance trace (not served here): it records its start and stop
// time and counters in memory.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startNanos: Long = 0L
        private set
    var durationNanos: Long = -1L
        private set
    private val counters = HashMap<String, Long>()

    fun start() {
        startNanos = System.nanoTime()
    }

    fun stop() {
        if (durationNanos < 0) durationNanos = System.nanoTime() - startNanos
    }

    fun incrementMetric(metric: String, by: Long) {
        counters[metric] = (counters[metric] ?: 0L) + by
    }

    fun getLongMetric(metric: String): Long = counters[metric] ?: 0L
}
