/*
 * Adapts a Kotlin lambda to a Play services OnSuccessListener, passing each result straight
 * through.
 */
package app.retailstore.delivery

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackListener(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
