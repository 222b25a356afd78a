/*
 * Gson-mapped record for one book on the shelf, plus two flags kept on the client. Equality and
 * hashing depend on uuid alone, and a record with an empty uuid equals only itself.
 */
package com.wellatro.news.ui.novel;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.IdentifierMarker;

@Keep
@Deprecated
public class BookShelfData {

	@SerializedName("bookid")
	public String bookid;

	@IdentifierMarker
	@SerializedName("uuid")
	public String uuid;

	@SerializedName("userid")
	public int userid;

	@SerializedName("maxpartnum")
	public String maxpartnum;

	@SerializedName("bookname")
	public String bookname;

	@SerializedName("authorname")
	public String authorname;

	@SerializedName("classid")
	public String classid;

	@SerializedName("intro")
	public String intro;

	@SerializedName("wordscount")
	public String wordscount;

	@SerializedName("status")
	public String status;

	@SerializedName("updatetime")
	public String updatetime;

	@SerializedName("tags")
	public String tags;

	@SerializedName("clickcount")
	public String clickcount;

	@SerializedName("popularitycount")
	public String popularitycount;

	@SerializedName("category")
	public List<String> category;

	/**
	 * The JSON key "cover" fills picUrl.
	 */
	@SerializedName("cover")
	public String picUrl;

	@SerializedName("serial")
	public String serial;

	@SerializedName("isvip")
	public String isvip;

	/**
	 * Two records with the same non-empty uuid are equal even when bookid or any other field
	 * differs.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (TextUtils.isEmpty(uuid) || !(o instanceof BookShelfData)) {
			return false;
		}

		return TextUtils.equals(uuid, ((BookShelfData) o).uuid);
	}

	@Override
	public int hashCode() {
		// An empty uuid falls back to the identity hash, which matches equals falling back to
		// identity in that case.
		return TextUtils.isEmpty(uuid) ? super.hashCode() : uuid.hashCode();
	}

	/**
	 * Neither flag takes part in equals or hashCode, so checking a book does not change how
	 * collections find it.
	 */
	public boolean isAddItem;
	public boolean checked;
}
