/*
 * Returns the hosting activity's intent extras as a Bundle when invoked. It throws
 * IllegalStateException if either the intent or its extras are null.
 */
package com.torlanix.product

import android.app.Activity
import android.os.Bundle

class ActivityExtrasGetter(private val activity: Activity) : (() -> Bundle) { override operator fun invoke(): Bundle { val a = activity; val e = if (a.intent != null) { a.intent.extras ?: throw IllegalStateException("Activity $a has null extras") } else null; return e ?: throw IllegalStateException("Activity $a has null intent") } }
