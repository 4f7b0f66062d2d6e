/*
 * Assigns the stored value to the builder's contentType, replacing whatever value it held.
 */
package app.route

import app.route.fragment.FragmentArgsBuilder

class ContentTypeSetter(private val value: Int) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.contentType = value
    }
}
