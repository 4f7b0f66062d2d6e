/*
 * Configures a RouteInfoBuilder's fragment section by handing the stored index to a new
 * FragmentIndexSetter.
 */
package app.route

import routeinfo.RouteInfoBuilder

public class FragmentInfoSetter(private val index: Int) : (RouteInfoBuilder) -> Unit {
    override fun invoke(p1: RouteInfoBuilder) {
        p1.fragment(FragmentIndexSetter(index))
    }
}
