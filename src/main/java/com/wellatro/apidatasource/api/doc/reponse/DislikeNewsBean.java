/*
 * Holds a response's deleted list; without @SerializedName, field names such as source_docid are
 * the keys a name-based mapper matches.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import java.util.ArrayList;

import unnamed.BaseResponse;

@Keep
public class DislikeNewsBean extends BaseResponse  {
    public ArrayList<DeletedItem> deleted;

    @Keep
    public static class DeletedItem {
        public String uid;

        public int like;
        public String source_docid;
    }

}
