/*
 * Defines the GraphQL query for a shop member's notification settings. It hands JsonDataQuery the
 * operation name, the DOCUMENT text, the Data class and the path notifySettings. shopId is its
 * only variable. The reply's switches, e-mail language and address are held in the nested classes.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum

/** The member's notification settings: push and e-mail switches, the e-mail's language and address. */
class Android_notifySettingsQuery(val shopId: Int) :
    JsonDataQuery<Android_notifySettingsQuery.Data>("Android_notifySettings", DOCUMENT, Data::class.java, listOf("notifySettings")) {
    /**
     * The map key must match the shopId variable declared in DOCUMENT.
     */
    override fun variableMap(): Map<String, Any?> = mapOf("shopId" to shopId)

    class AppPushSwitch(val type: AppPushNotificationEnum?, val isEnable: Boolean?)
    class EmailSwitch(val type: EmailNotificationEnum?, val isEnable: Boolean?)
    /**
     * Both the switch list and each of its entries may be null.
     */
    class AppPushNotification(val notificationSwitches: List<AppPushSwitch?>?)
    class EmailNotification(val notificationSwitches: List<EmailSwitch?>?, val languageType: String?, val email: String?)
    class NotifySettings(val appPushNotification: AppPushNotification?, val emailNotification: EmailNotification?)
    class Data(val notifySettings: NotifySettings?) : ReadOnlyData()

    companion object {
        // trimIndent strips the shared leading indent. The ${'$'} form writes a literal dollar
        // sign, so Kotlin does not read $shopId as a string template.
        val DOCUMENT = """
            query Android_notifySettings(${'$'}shopId: Int!) {
              notifySettings(shopId: ${'$'}shopId) {
                appPushNotification { notificationSwitches { type isEnable } }
                emailNotification { notificationSwitches { type isEnable } languageType email }
              }
            }
        """.trimIndent()
    }
}
