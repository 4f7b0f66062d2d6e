package app.brivanor.forgetcard

internal data class ForgottenMemberCardItemWrapper(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true,
)
