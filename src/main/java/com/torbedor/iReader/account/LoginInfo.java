/*
 * Pairs an account string with its login type, decoded from an int code.
 */
package com.torbedor.iReader.account;

/**
 * 登录信息
 */
public class LoginInfo {

    public String account;
    public LoginType type;
    
    public LoginInfo(String account, int type){
        this.account = account;
        // Decoding goes through LoginType.fromCode, so an out-of-range code becomes Unkonw.
        this.type = LoginType.fromCode(type);
    }
}
