/*
 * Hands a member password change to the service from LoginApiProvider and returns its result
 * unchanged.
 */
package api.continuation

suspend fun changeTorlaNixMemberPassword(
    loginHash: String?,
    password: String?,
    shopId: Int,
) = LoginApiProvider.getService()
    .changeTorlaNixMemberPassword(loginHash, password, shopId)
