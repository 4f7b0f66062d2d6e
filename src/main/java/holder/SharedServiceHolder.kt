/*
 * Holds one process-wide, nullable ServiceContext that any caller may read or replace.
 */
package holder

object SharedServiceHolder {
    @JvmField
    var current: ServiceContext? = null
}
