/*
 * Writes a fixed type id into a fragment args builder, replacing any value set earlier.
 */
package app.route

import routingfragment.FragmentArgsBuilder

class FragmentTypeInitializer(val typeId: Int) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {

        builder.typeId = typeId
    }
}
