/*
 * Sets a fixed index on a FragmentArgsBuilder; FragmentInfoSetter creates one on each invocation.
 */
package app.route

import fragmentargs.FragmentArgsBuilder

public class FragmentIndexSetter(private val index: Int) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(p: FragmentArgsBuilder) {
        p.index = index
    }
}
