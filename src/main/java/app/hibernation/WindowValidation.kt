/*
 * Holds a shared default duration and an argument check for window size and step.
 */
package app.hibernation

object WindowValidation {
    @JvmField
    var defaultDurationSeconds = 60L

    /**
     * Throws [IllegalArgumentException] unless both [size] and [step] are positive.
     */
    @JvmStatic
    fun checkSizeAndStep(size: Int, step: Int) {
        if (size <= 0 || step <= 0) {
            // For example, size 0 and step 0 name only size, while size 0 and step 3 name both.
            val message = if (size != step) {
                "Both size $size and step $step must be greater than zero."
            } else {
                "size $size must be greater than zero."
            }
            throw IllegalArgumentException(message)
        }
    }
}
