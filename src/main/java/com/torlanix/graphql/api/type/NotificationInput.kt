package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input

/** An app push notification kind (GraphQL enum). */
enum class AppPushNotificationEnum { TRACELIST, PROMOTION, ORDER }

/** An e-mail notification kind (GraphQL enum). */
enum class EmailNotificationEnum { PRICEREDUCTION, PROMOTION, ORDER }

/** One push switch (GraphQL input). */
data class AppPushNotificationSwitchInput(val type: Input<AppPushNotificationEnum?>, val isEnabled: Input<Boolean?>)

/** One e-mail switch (GraphQL input). */
data class EmailNotificationSwitchInput(val type: Input<EmailNotificationEnum?>, val isEnabled: Input<Boolean?>)

/** The push switches (GraphQL input). */
data class AppPushNotificationInput(val notificationSwitches: Input<List<AppPushNotificationSwitchInput>>)

/** The e-mail switches, language and address (GraphQL input). */
data class EmailNotificationInput(
    val notificationSwitches: Input<List<EmailNotificationSwitchInput>>,
    val languageType: Input<String?>,
    val email: Input<String?>,
)

/** The member's notification settings (GraphQL input). */
data class NotificationInput(
    val appPushNotification: Input<AppPushNotificationInput>,
    val emailNotification: Input<EmailNotificationInput>,
)
