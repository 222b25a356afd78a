/*
 * Placeholder feed card for a video that is still being uploaded, tied to its
 * UploadLittleVideoTask. The card's id and unique identifier come from the task's hashCode.
 * inflate copies server card fields and review state from the task's JSON once that JSON exists,
 * and the review flags read that parsed ugcInfo.
 */
package com.wellatro.news.ugcvideo;

import android.graphics.drawable.BitmapDrawable;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

import unnamed.UploadLittleVideoTask;

public class UploadVideoCard extends VideoLiveCard {
    private final PublishVideoInfo mPublishVideoInfo;
    private final UploadLittleVideoTask mUploadLittleVideoTask;
    private boolean mInflated;
    private BitmapDrawable mCoverImageBitmapDrawable;

    public UploadVideoCard(PublishVideoInfo publishVideoInfo, UploadLittleVideoTask uploadLittleVideoTask) {
        super();
        cType = "fake_upload_video";
        mPublishVideoInfo = publishVideoInfo;
        mUploadLittleVideoTask = uploadLittleVideoTask;
        // The id is derived from the task object's hashCode, so each upload task gets its own card
        // identity.
        id = String.valueOf(mUploadLittleVideoTask.hashCode());
    }

    public BitmapDrawable getCoverImageBitmapDrawable() {
        return mCoverImageBitmapDrawable;
    }

    public void setCoverImageBitmapDrawable(BitmapDrawable coverImageBitmapDrawable) {
        mCoverImageBitmapDrawable = coverImageBitmapDrawable;
    }

    public UploadLittleVideoTask getUploadLittleVideoTask() {
        return mUploadLittleVideoTask;
    }

    public PublishVideoInfo getPublishVideoInfo() {
        return mPublishVideoInfo;
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

    /**
     * Returns early without marking the card inflated while the task has no JSON, so a later call
     * can try again. Once JSON is present the card is marked inflated even if parsing yields
     * nothing, and it is not re-parsed.
     */
    public void inflate() {
        if (mInflated) {
            return;
        }

        if (mUploadLittleVideoTask.getJson() == null) {
            return;
        }
        JSONObject json = mUploadLittleVideoTask.getJson();
        if (VideoLiveCard.fromJSON(json) != null) {
            parseCardFields(json, this);
            ugcInfo = ProfileInfo.fromJSON(json);
        }

        mInflated = true;
    }

    @Override
    public boolean isUnderReview() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isUnderReview();
    }

    @Override
    public boolean isPassReview() {
        // Unlike the other two flags, which default to false, this one reports true until a
        // ProfileInfo has been parsed.
        return ugcInfo instanceof ProfileInfo ? ((ProfileInfo) ugcInfo).isPassReview() : true;
    }

    @Override
    public boolean isReviewFailed() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isReviewFailed();
    }
}
