package app.route

import com.torlanix.ixrorix.IxroRixListFragment
import lh.RouteBuilder

object IxroRixListFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // Keyed by IxroRixListFragment's qualified name, so renaming that class changes the
        // key.
        builder.register(IxroRixListFragment::class.java.name, IxroRixListFragmentRoute)
    }
}
