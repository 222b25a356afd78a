/*
 * Response with the user's account and profile details, font size, current city and source id, and
 * the channel groups the user has, all as public fields; @Keep retains the class and its members
 * through shrinking.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import com.wellatro.news.data.Group;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class GetInfoResponse extends BaseResponse {
    public String version;
    public String current_fromid;
    public String current_city;

    public String fontsize;
    public int userid;
    public String appid;
    public String utk;
    public String nickname; // user nickname
    public String username;
    public String maskmobile;

    public String profile_url; // profile_img url of user
    public String usertype;
    public boolean isbindmobile;

    public boolean needrealname;
    public String trdaccountinfo;

    public boolean freshuser;
    public List<Group> user_channels;
}
