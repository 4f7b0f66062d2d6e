package com.torlanix.data.model.apiresponse;

/** A web call's bare answer: its return code and message. */
public final class ReturnCode {
    public String ReturnCode;
    public String Message;
}
