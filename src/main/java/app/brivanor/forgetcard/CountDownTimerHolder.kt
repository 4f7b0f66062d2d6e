/*
 * Mutable slot for one CountDownTimer; null until a caller stores one.
 */
package app.brivanor.forgetcard

import android.os.CountDownTimer

class CountDownTimerHolder {
    var timer: CountDownTimer? = null
}
