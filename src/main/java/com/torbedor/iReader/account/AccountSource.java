/*
 * Names the places an account operation can start from; the enum has no behaviour of its own.
 */
package com.torbedor.iReader.account;

/**
 * 账号来源
 */
public enum AccountSource {

    Unknow,//未知
    Person,//个人中心
    ExitApp,//退出
    Cloud,//云书架
    QRCode,
    JSAuthor,
    JSSwitchUser,

    OpenAuthor,
    AppLock,
    OnlineShop,
    Welcome,
    JSChangePwd,
    JSBindPhone,
    MESSAGE,
    SEAT,

    SEARCH,
    ACCOUNTSAFE,
    SwitchUser,
    RESETSOFTPSW,
    ORDER,
    mLauncherBy,
    UserGift, //赠书
    CloudSync // 同步开关
}
