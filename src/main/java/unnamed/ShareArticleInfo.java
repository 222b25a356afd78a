/*
 * Read-only sharing context for an article: its id, where it came from, and its channel, page and
 * logging fields, several of them nullable. ShareResultHandler checks adapters against this type
 * to find the article id.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;

public interface ShareArticleInfo {

    @Nullable
    String getId();

    boolean isFromPush();
    boolean isYidianhao();
    int getPage();
    int getActionMethod();

    @Nullable
    Channel getChannel();

    @Nullable
    String getChannelId();

    @Nullable
    String getPageId();

    @Nullable
    String getImpId();

    @Nullable
    String getLogMeta();
}
