/*
 * Replaces the settings entry screen with a new SettingsFragment2, popping the stack before adding
 * it, tagged by class name.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.navigateTo

class ReplaceWithCardScreen2 (private val fragment: SettingsEntryFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().navigateTo(SettingsFragment2(),
            mode = FragmentTransactionMode.PopStackAndAdd, tag = SettingsFragment2::class.java.name)
    }
}
