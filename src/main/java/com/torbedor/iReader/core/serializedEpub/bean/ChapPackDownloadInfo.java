package com.torbedor.iReader.core.serializedEpub.bean;

import java.util.List;

/**
 * The answer to a chapter pack download: its code and the chapters to download.
 */
public class ChapPackDownloadInfo {
    public int code;
    public DownloadInfos downloadInfos;

    public static class DownloadInfos {
        public int bookId;
        /** The last chapter of the pack. */
        public int end;
        public List<ChapDownloadInfo> chapDownInfoList;
    }

    /** One chapter to download. */
    public static class ChapDownloadInfo {
        public int chapterId;
    }
}
