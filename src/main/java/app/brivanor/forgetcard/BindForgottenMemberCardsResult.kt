/*
 * Counts of cards that bound and that failed in one batch.
 */
package app.brivanor.forgetcard

data class BindForgottenMemberCardsResult(
    val successCount: Int,
    val failCount: Int
)
