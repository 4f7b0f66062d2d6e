/*
 * Holds a Context, with the lint warning for keeping it in a field suppressed.
 */
package app.cms.helper

import android.annotation.SuppressLint
import android.content.Context

class CateringServiceTypeHelper(
    @SuppressLint("StaticFieldLeak") private val context: Context,
)
