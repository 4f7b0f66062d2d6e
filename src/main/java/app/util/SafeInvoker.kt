/*
 * Runs a lambda and returns its value. A NoClassDefFoundError becomes null in release builds and
 * an IllegalArgumentException in debug builds, and other errors propagate.
 */
package app.util

import config.AppConfig

object SafeInvoker {
    fun invokeSafely(field: () -> Any?): Any? {
        try {
            return field.invoke()
        } catch (error: NoClassDefFoundError) {
            /**
             * 需了解動態匯入可能發生的錯誤
             * error1.是否有該類別。
             * error2.是否有正確使用該類別。
             */
            if (AppConfig.isDebugBuild) {
                throw IllegalArgumentException("Related classes or function is not imported ")
            }
            return null
        }
    }
}
