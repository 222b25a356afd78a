/*
 * Read-only view of one ad's creative data and tracking URL lists, which AdClickHandler and
 * VideoEventHandler expand with getPoint before firing.
 */
package com.mob.adsdk.service;

import com.mob.adsdk.msad.AdPoint;

import java.util.ArrayList;
import java.util.HashMap;

public interface AdSlot {
    String getDeep_link();
    String getAppName();
    /**
     * AdClickHandler uses only the first entry of this list.
     */
    ArrayList<String> getdUrl();
    ArrayList<String> getClickUrl();
    ArrayList<String> getMonitorUrl();
    AdPoint getPoint();
    HashMap<String, Object> getUp_log_map();
    //视频曝光
    ArrayList<String> getVideoStart();
    //视频播放完成
    ArrayList<String> getVideoComplete();
    //唤起
    ArrayList<String> getDp_start();
    //唤起成功
    ArrayList<String> getDp_succ();
    //唤起失败
    ArrayList<String> getDp_fail();
    //下载
    ArrayList<String> getDn_start();
    //下载完成
    ArrayList<String> getDn_succ();
    //开始安装
    ArrayList<String> getDn_inst_start();

}
