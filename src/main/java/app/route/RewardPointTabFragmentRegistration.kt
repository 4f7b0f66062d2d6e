/*
 * Registers RewardPointTabFragment's class name with the entry builder, paired with the
 * RewardPointTabFragmentRoute object directly.
 */
package app.route

import com.torlanix.reward.RewardPointTabFragment
import routedsl.RouteEntryBuilder

object RewardPointTabFragmentRegistration : (RouteEntryBuilder) -> Unit {
    override fun invoke(builder: RouteEntryBuilder) {
        builder.add(RewardPointTabFragment::class.java.name, RewardPointTabFragmentRoute)
    }
}
