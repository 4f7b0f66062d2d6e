/*
 * Loads Line login info and hands its channel id to the view, using an empty id when there is no
 * data. Failures are reported only when asked.
 */
package login

import errorreport.report

internal suspend fun LoginMainPresenter.initLineLoginBody(reportErrors: Boolean) {
        try {
            val info = repo.getLineLoginInfo()
            val channelId = info.data?.getLoginChannelId() ?: ""
            view.setLoginChannelId(channelId)
        } catch (e: Throwable) {
            if (reportErrors) {
                report(e)
            }
        }
}
