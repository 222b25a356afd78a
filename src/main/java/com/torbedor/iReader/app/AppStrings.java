package com.torbedor.iReader.app;

/**
 * Texts the reader shows without a resource.
 */
public class AppStrings {
    public static final String LOGIN_FAIL_TIP = "登录失败，请重试";
    public static final String LOGIN_SUCCESS_TIP = "登录成功";
}
