package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;

import unnamed.BaseResponse;

/**
 * The answer of mall/miscellaneous read as a leaderboard list.
 */
@Keep
public class XimaRankListBean extends BaseResponse implements Serializable {
}
