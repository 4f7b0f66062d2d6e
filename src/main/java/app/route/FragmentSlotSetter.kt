/*
 * Writes its slot number into FragmentArgsBuilder.index; PayLaterDeclarationArgsSetter uses it.
 */
package app.route

import fragmentargs.FragmentArgsBuilder

public class FragmentSlotSetter(private val index: Int) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(p: FragmentArgsBuilder) {
        p.index = index
    }
}
