package com.torlanix.data.model;

/** A push message: its target type and the target's data. */
public class NotifyMessage {
    public String TargetType;
    public String CustomField1 = "";
}
