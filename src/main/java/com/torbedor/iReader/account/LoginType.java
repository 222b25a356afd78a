/*
 * Lists the kinds of login, such as phone, id, third-party platforms and follow-ups like changing
 * the password or binding a phone. fromCode turns an integer code into one of these values.
 */
package com.torbedor.iReader.account;

/**
 * 登录类型
 */
public enum LoginType{

    Unkonw,
    Phone,
    TorbedorId,
    Forget,
    AuthCode,
    ThirdPlatformWeixin,
    ThirdPlatformQQ,
    ThirdPlatformWeibo,
    ChangePwd,
    BundPhone,
    NeedBindPhone,
    NeedVerify;
    
    /**
     * Codes 0 to 11 map one by one to the constants in declared order, so fromCode(5) gives
     * ThirdPlatformWeixin and fromCode(11) gives NeedVerify; any other code, such as 12 or -1,
     * keeps the starting value Unkonw.
     */
    public static LoginType fromCode(int code){
        LoginType type = LoginType.Unkonw;
        switch(code){
            case 0:
                type = LoginType.Unkonw;
                break;
            case 1:
                type = LoginType.Phone;
                break;
            case 2:
                type = LoginType.TorbedorId;
                break;
            case 3:
                type = LoginType.Forget;
                break;
            case 4:
                type = LoginType.AuthCode;
                break;
            case 5:
                type = LoginType.ThirdPlatformWeixin;
                break;
            case 6:
                type = LoginType.ThirdPlatformQQ;
                break;
            case 7:
                type = LoginType.ThirdPlatformWeibo;
                break;
            case 8:
                type = LoginType.ChangePwd;
                break;
            case 9:
                type = LoginType.BundPhone;
                break;
            case 10:
                type = LoginType.NeedBindPhone;
                break;
            case 11:
                type = LoginType.NeedVerify;
                break;
        }
        
        return type;
    }
}
