package com.torlanix.data.model.cytero;

import java.util.List;

/** The web API's reply to the member status call of several coupons: the member's status of each. */
public final class CyteRoStatusList {
    public String ReturnCode;
    public List<CyteRoMemberCyteRoStatusList> MemberCyteRoStatusList;
}
