package com.mob.adsdk.msad.reward;

import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;

/** A reward video ad's slot, with the monitor URLs of each stage of its video. */
public interface RewardAd extends AdSlot {
    ArrayList<String> getVideoOneQuarter();

    ArrayList<String> getVideoOneHalf();

    ArrayList<String> getVideoThreeQuarter();

    ArrayList<String> getVideoPause();

    ArrayList<String> getVideoResume();

    ArrayList<String> getVideoMute();

    ArrayList<String> getVideoUnmute();

    ArrayList<String> getVideoError();

    ArrayList<String> getVideoLoaded();

    ArrayList<String> getVideoClose();
}
