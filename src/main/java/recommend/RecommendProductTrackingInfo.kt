/*
 * Tracking data for a recommendation; every field defaults to empty.
 */
package recommend

data class RecommendProductTrackingInfo(
  val contentSource: String = "",
  val recommendationId: String = "",
  val viewFrom: String = "",
  val customInfo: Map<String, String> = emptyMap()
)
