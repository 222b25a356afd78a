/*
 * Handles the result of a chapter-pack info download for its owning ChapPackTask. On success, the
 * JSON string is parsed into ChapPackDownloadInfo. A usable response stores the end position and
 * starts downloading the listed chapters. Every other path clears the owner's pending state and
 * then reports the download finished.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

class FollowingDownloadCallback implements DownloadListener3 {

    final ChapPackTask owner;

    FollowingDownloadCallback(ChapPackTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadResult(DownloadTask downloadTask, boolean isSuccess, Object param) {
        if (isSuccess) {
            // The cast expects param to be a String whenever isSuccess is true; it sits outside
            // the try, so a ClassCastException would not reach the catch below.
            String jsonData = (String) param;
            if (!StringUtil.isEmpty(jsonData)) {
                try {
                    ChapPackDownloadInfo infoResponse = JSON.parseObject(jsonData, ChapPackDownloadInfo.class);
                    // Any one of these ends the download without requesting chapters: a null parse
                    // result, a nonzero code, missing downloadInfos, or a null or empty chapter
                    // list.
                    if (infoResponse == null || infoResponse.code != 0 || infoResponse.downloadInfos == null || (infoResponse.downloadInfos.chapDownInfoList == null || infoResponse.downloadInfos.chapDownInfoList.isEmpty())) {
                        owner.clearPending();
                        owner.notifyDownloadFinished();
                    } else {
                        owner.endPosition = infoResponse.downloadInfos.end;
                        ChapPackTask.downloadChapters(owner, infoResponse.downloadInfos.chapDownInfoList, infoResponse.downloadInfos.bookId);
                    }
                } catch (Exception e) {
                    // Parse errors and exceptions thrown by downloadChapters both land here, since
                    // both calls sit inside the try.
                    owner.clearPending();
                    LOG.e(e);
                    owner.notifyDownloadFinished();
                }
            } else {
                owner.clearPending();
                owner.notifyDownloadFinished();
            }
        } else {
            owner.clearPending();
            owner.notifyDownloadFinished();
        }
    }
}
