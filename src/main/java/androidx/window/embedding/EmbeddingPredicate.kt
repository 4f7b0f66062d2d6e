package androidx.window.embedding

import android.app.Activity
import java.util.function.Predicate

// kind selects whether owner is a set or a predicate function.
class EmbeddingPredicate(
  @JvmField val owner: Any,
  @JvmField val kind: Int
) : Predicate<Any> {

  override fun test(o: Any): Boolean {
    // kind 0 needs a set owner and an Activity argument; other kinds pass o straight to owner.
    return when (kind) {
      0 -> {
        val embeddedIds = owner as Set<*>
        EmbeddingAdapter.a(embeddedIds, o as Activity)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val predicate = owner as (Any?) -> Boolean
        predicate.invoke(o)
      }
    }
  }
}
