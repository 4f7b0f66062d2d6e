package com.torlanix.data.model.login;

/**
 * A reply of the member-login calls: its return code, a message for the user and its data.
 */
public final class LoginReturnCode {
    public String ReturnCode;
    public String Message;
    public String Data;
}
