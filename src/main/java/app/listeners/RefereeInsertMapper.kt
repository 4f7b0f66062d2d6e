/*
 * Maps a referee insert response by its return code. API0001 gives a successful result with the
 * register type, which defaults to None. API2001 gives a failed result with the store and
 * recommender names, which default to empty strings. Any other code gives null.
 */
package app.listeners

import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import app.api.ApiCode
import referee.RefereeResult

object RefereeInsertMapper : (RefereeInsert) -> RefereeResult? {
    override fun invoke(insert: RefereeInsert): RefereeResult? {
        val code = ApiCode.from(insert.returnCode)
        return when (code) {
            ApiCode.API0001 -> {
                val payload = insert.data
                val registerType = payload?.registerType ?: RefereeRegisterType.None
                RefereeResult(true, registerType = registerType)
            }
            ApiCode.API2001 -> {
                val payload = insert.data
                val storeName = payload?.locationName ?: ""
                val payload2 = insert.data
                val recommenderName = payload2?.name ?: ""
                RefereeResult(false, storeName, recommenderName)
            }
            else -> null
        }
    }
}
