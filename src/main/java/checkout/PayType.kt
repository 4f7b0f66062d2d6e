/*
 * Pairs a pay type's display name with its type code.
 */
package checkout

data class PayType (
	val displayName: String,
	val type: String
)
