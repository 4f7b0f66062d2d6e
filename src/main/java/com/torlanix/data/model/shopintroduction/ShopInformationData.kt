package com.torlanix.data.model.shopintroduction

/** The shop's information: its customer services (phone, e-mail, …). */
class ShopInformationData(val returnCode: String?, val data: Data?) {
    class Data(val customerServiceList: List<CustomService>?)

    /** One way to reach the shop; for a phone, [name] holds the number. */
    class CustomService(val type: CustomServiceType?, val name: String?)
}

enum class CustomServiceType { Phone, Email, Line }
