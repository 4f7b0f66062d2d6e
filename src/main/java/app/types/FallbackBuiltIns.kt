/*
 * Holds one shared built-ins instance with its own lock-based storage manager, builds its module
 * once when the companion initializes, and lets every platform-dependent declaration through.
 */
package app.types

import builtins.KotlinBuiltIns
import deserialization.PlatformDependentDeclarationFilter
import storage.LockBasedStorageManager

class FallbackBuiltIns(storageManager: LockBasedStorageManager) : KotlinBuiltIns(storageManager) {

  companion object {
    @JvmField
    val instance: FallbackBuiltIns = FallbackBuiltIns(LockBasedStorageManager("FallbackBuiltIns")).apply {
      createBuiltInsModule(true)
    }
  }

  override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter = PlatformDependentDeclarationFilter.All
}
