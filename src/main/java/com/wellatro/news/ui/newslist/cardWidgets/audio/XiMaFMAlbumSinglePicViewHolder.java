/*
 * Passes the single-picture album layout and a new XimaAlbumAction to AudioBaseViewHolder, and
 * adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import unnamed.XimaAlbumAction;

public class XiMaFMAlbumSinglePicViewHolder extends AudioBaseViewHolder<XiMaFMAlbumCard, XimaAlbumAction> {
    public XiMaFMAlbumSinglePicViewHolder(ViewGroup root) {
        super(root, R.layout.card_xima_fm_album_single_picture, new XimaAlbumAction());
    }
}
