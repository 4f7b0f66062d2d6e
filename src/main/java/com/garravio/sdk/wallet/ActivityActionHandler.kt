package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/**
 * Activity 操作处理器
 */
internal class ActivityActionHandler(
    private val verifyAction: VerifyAction
) : (FragmentActivity) -> Unit {

    /**
     * 处理 Activity 操作
     * 调用验证操作的 session 的 dismiss 方法
     *
     * @param it FragmentActivity 实例
     */
    override fun invoke(it: FragmentActivity) {
        // Dismisses the verify action's session; the activity argument is not used.
        verifyAction.session.dismiss()
    }
}
