/*
 * Holds a novel's detail data as Gson reads it from a response, with JSON keys mapped through
 * @SerializedName. @Keep keeps the names that this reflection needs. Counts, flags and dates are
 * plain strings, and callers parse them.
 */
package com.wellatro.news.ui.novel;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小说书本信息实体类
 */
@Keep
@Deprecated
public class BookInfoData {


	@Keep
	public enum ChapterType{
		NORMAL,
		TITLE_INDEX,
		TITLE_SUBINDEX,
	}

	@Keep
	public static class ChaptersEntity {
		public static class ChapterItem{
			@SerializedName("chaptername")
			public String chapterName;
			@SerializedName("url")
			public String url;
			/**
			 * Has no JSON key. The caller sets it after parsing; BookInfoActivity marks fetched
			 * chapters NORMAL.
			 */
			public ChapterType type;
		}
		@SerializedName("chapter")
		public List<ChapterItem> chapter;
	}

	@SerializedName("uuid")
	public String uuid;

	@SerializedName("bookname")
	public String bookname;

	@SerializedName("authorname")
	public String authorname;

	@SerializedName("category")
	public List<String> category;

	@SerializedName("intro")
	public String intro;//简介

	@SerializedName("cover")
	public String cover;//封面

	@SerializedName("status")
	public String status;//状态

	@SerializedName("updatetime")
	public String updatetime;//更新时间

	@SerializedName("bookid")
	public String bookid;

	@SerializedName("clickcount")
	public String clickcount;

	@SerializedName("popularitycount")
	public String popularitycount;

	@SerializedName("tags")
	public String tags;//标签

	@SerializedName("wordscount")
	public String wordscount;//字数

	@SerializedName("maxpartnum")
	public String maxpartnum;//全文集数

	@SerializedName("classid")
	public String classid;

	@SerializedName("serial")
	public String serial;//连载 "1"连载，其余为已完结

	@SerializedName("isvip")
	public String isvip;

	@SerializedName("chapters")
	public ChaptersEntity chapters;//章节信息

}
