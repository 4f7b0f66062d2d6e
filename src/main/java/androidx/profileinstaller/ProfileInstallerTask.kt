/*
 * Runs one of three deferred calls chosen by kind, casting owner and argument to the types that
 * branch needs. Kind 0 and 1 delegate to static helpers. Any other kind treats argument as a video
 * id and notifies listeners.
 */
package androidx.profileinstaller

import android.content.Context
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import op.n_2

// kind selects which owner and argument types run works with.
class ProfileInstallerTask(
  @JvmField val kind: Int,
  @JvmField val owner: Any,
  @JvmField val argument: Any
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        ProfileInstallerInitializer.a(owner as ProfileInstallerInitializer, argument as Context)
      }
      1 -> {
        DrmSessionEventListener.EventDispatcher.c(
          owner as DrmSessionEventListener.EventDispatcher,
          argument as DrmSessionEventListener
        )
      }
      else -> {
        val emitter = owner as n_2
        val videoId = argument as String
        // Each listener receives the same instance and video id.
        for (listener in emitter.a.getListeners()) {
          listener.b(emitter.a.getInstance(), videoId)
        }
      }
    }
  }
}
