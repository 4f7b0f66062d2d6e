/*
 * On a dialog button click, whichever button it is, routes the stored RouteMeta and reports the
 * result through RouteCallback to the optional lambda.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface

import com.torlanix.nineyirouter.RouteMeta

class RouteDialogClickListener(private val route: RouteMeta, private val context: Context, private val callback: Function1<RouteMeta, Unit>?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        route.route(context, RouteCallback(callback))
    }
}
