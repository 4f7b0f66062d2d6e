/*
 * Counts down 30 seconds in 1-second ticks, passing the whole seconds left as text, e.g. 29400 ms
 * becomes "29", then calls onFinishCallback.
 */
package app.brivanor.forgetcard

import android.os.CountDownTimer

class CodeCountDownTimer(
    private val onFinishCallback: () -> Unit,
    private val onTickCallback: (String) -> Unit
) : CountDownTimer(30000, 1000) {
    override fun onFinish() {
        onFinishCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        (millisUntilFinished / 1000).toString().let {
            onTickCallback(it)
        }
    }
}
