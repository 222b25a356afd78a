package com.torbedor.iReader.account;

/**
 * 账号后续操作
 */
public enum AccountAction {
    LOGIN, //登录
    CHANGE_PWD, //更改密码
    BIND_PHONE, //绑定手机
    NEED_VERIFY, //需要验证（登陆时）
    NEED_BIND //需要绑定（登陆时）
}
