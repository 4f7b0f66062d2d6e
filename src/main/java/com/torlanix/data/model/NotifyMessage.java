package com.torlanix.data.model;

/** A push message: its target type and the target's data; in the notification list, its type, title, content and time. */
public class NotifyMessage {
    public String TargetType;
    public String CustomField1 = "";
    public String Type;
    public String Title;
    public String Content;
    public DateTimeValue DateTime;
}
