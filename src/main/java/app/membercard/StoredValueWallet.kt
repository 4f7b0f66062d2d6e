/*
 * Wraps one card code, which CardCodeSubmitAction posts as the bindCodeSubmitEvent value.
 */
package app.membercard

internal data class StoredValueWallet(val cardCode: String)
