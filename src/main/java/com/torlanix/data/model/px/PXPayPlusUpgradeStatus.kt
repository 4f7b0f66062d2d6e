package com.torlanix.data.model.px

/** Whether the member's PX Pay account was upgraded to PX Pay Plus. */
data class PXPayPlusUpgradeStatus(val returnCode: String?, val data: Data?) {
    data class Data(val isUpgradeToPXPayPlus: Boolean)
}
