package staffboardlist

import com.torlanix.ixrorix.IxroRixListFragment

/** After the first filter panel closes, the list loads again with no filter. */
class FirstPanelCloseCallback(private val fragment: IxroRixListFragment) : () -> Unit {
    override fun invoke() = fragment.listViewModel().refresh(null)
}

/** After the second filter panel closes, the list loads again with no filter. */
class SecondPanelCloseCallback(private val fragment: IxroRixListFragment) : () -> Unit {
    override fun invoke() = fragment.listViewModel().refresh(null)
}
