/*
 * Recommendation result with title and product ids; fields default empty.
 */
package recommend

data class ThirdPartyResponseWrapper(
  val title: String = "",
  val recommendationId: String = "",
  val productIds: List<String> = emptyList(),
  val customInfo: Map<String, String> = emptyMap()
)
