/*
 * Callback for fetching user information; onResult's Bundle is read with the KEY_ constants for
 * nickname, avatar, phone, sex, error number and error message.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

/**
 * 获取用户信息回调
 */
public interface UserInfoCallback {
    
	String KEY_NICK = "nick";                        //昵称
	String KEY_AVATAR = "avatar";                    //头像        
	String KEY_PHONE = "phone";                      //手机       
	String KEY_SEX = "sex";                          //性别         
	String KEY_ERRNO = "errno";                      //错误码        
	String KEY_ERRMSG = "errmsg";                    //错误信息
	
    void onStart();
    void onResult(boolean success, Bundle bundle);
}
