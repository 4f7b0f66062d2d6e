/*
 * Wraps findViewById in unsynchronized lazies, so each lookup runs once on first access and its
 * result, null included, is kept. They should be read from one thread only.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

fun Activity.activityViewLazy(@IdRes id: Int): Lazy<View?> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

fun View.viewLazy(@IdRes id: Int): Lazy<View?> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

/**
 * rootViewProvider is called only on first access, so the root view need not exist yet when the
 * lazy is created.
 */
fun <T : View> rootViewLazy(@IdRes id: Int, rootViewProvider: () -> View): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) { rootViewProvider().findViewById(id) }

fun <T : View> Dialog.dialogViewLazy(@IdRes id: Int): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

fun <T : View> viewLazy(@IdRes id: Int, view: View): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }
