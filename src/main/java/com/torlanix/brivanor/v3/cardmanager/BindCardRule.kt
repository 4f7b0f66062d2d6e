package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings

/** The bind page's rule: the shop's binding operation setting ([MembershipCardOperationSettings.OperationSetting.lengthText]). */
typealias BindCardRule = MembershipCardOperationSettings.OperationSetting
