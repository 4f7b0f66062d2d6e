/*
 * Writes the stored value into contentType, the same effect ContentTypeSetter has.
 */
package app.route

import app.route.fragment.FragmentArgsBuilder

class ContentKindSetter(private val value: Int) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.contentType = value
    }
}
