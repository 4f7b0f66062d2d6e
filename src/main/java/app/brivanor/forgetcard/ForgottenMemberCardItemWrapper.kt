package app.brivanor.forgetcard

data class ForgottenMemberCardItemWrapper(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true,
)

/** The forgotten card row under the name its adapter gives it. */
typealias ForgottenCardItemWrapper = ForgottenMemberCardItemWrapper
