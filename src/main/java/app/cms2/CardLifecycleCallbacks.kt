/*
 * Hooks that the card holders use to bind and release a card's lifecycle.
 */
package app.cms2

interface CardLifecycleCallbacks {
    fun detach()
    fun attach()
}
