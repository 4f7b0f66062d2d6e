/*
 * Stand-in for Firebase Performance Monitoring's Timer (Firebase is not served): a moment, in
 * microseconds.
 */
package com.google.firebase.perf.util

class Timer(val microsTime: Long = System.nanoTime() / 1000)
