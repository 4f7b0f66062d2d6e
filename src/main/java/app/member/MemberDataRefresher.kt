package app.member

import app.livedata.once.SingleLiveEvent

/** Tells the member screens that the member's data changed on the backend and must be read again. */
object MemberDataRefresher {
    /** Each refresh, with the source that asked for it. */
    val refreshEvent = SingleLiveEvent<Any>()

    @JvmStatic
    fun refresh(source: Any) = refreshEvent.postValue(source)
}
