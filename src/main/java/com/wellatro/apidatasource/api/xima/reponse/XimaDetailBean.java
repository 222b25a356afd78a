package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;

import unnamed.BaseResponse;

/**
 * The answer of mall/product-detail for a Ximalaya album: the album under "result".
 */
@Keep
public class XimaDetailBean extends BaseResponse implements Serializable {
    private AlbumBean result;

    public AlbumBean getAlbumBean() {
        return result;
    }
}
