package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseResponse;

/**
 * The answer of mall/miscellaneous read as a list of albums.
 */
@Keep
public class XimaAlbumListBean extends BaseResponse implements Serializable {
    private List<AlbumBean> result;

    /** Null when the answer has no albums. */
    public List<AlbumBean> getResult() {
        return result;
    }
}
