package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The links of a book's chapters: resolve gives the download link of one chapter from the book's
 * resource URL, and download saves that chapter to its file (PATH's chapter file of the book).
 */
public class ChapterLinkResolver {

    private static final String TAG = "ChapterLinkResolver";
    private static final ChapterLinkResolver INSTANCE = new ChapterLinkResolver();

    /** The file each resolved link is saved to; guarded by this. */
    private final Map<String, String> files = new HashMap<>();

    public static ChapterLinkResolver getInstance() {
        return INSTANCE;
    }

    /**
     * The download link of chapter chapterId of book bookId (its resource URL with the book and
     * chapter), with the common parameters, and the user's name when sign is set; null without a
     * resource URL.
     */
    public String resolve(String resourceUrl, String bookId, int chapterId, boolean sign) {
        if (TextUtils.isEmpty(resourceUrl) || TextUtils.isEmpty(bookId)) {
            return null;
        }
        String url = resourceUrl + (resourceUrl.indexOf('?') < 0 ? "?" : "&") + "bid=" + bookId + "&cid=" + chapterId;
        url = sign ? URL.appendURLParam(url) : URL.appendURLParamNoSign(url);
        try {
            String file = PATH.getSerializedEpubChapPathName(Integer.parseInt(bookId), chapterId);
            synchronized (this) {
                files.put(url, file);
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "book id " + bookId, e);
            return null;
        }
        return url;
    }

    /** Downloads a link resolve gave to its chapter file; other links are not known here. */
    public void download(String url) {
        String file;
        synchronized (this) {
            file = files.get(url);
        }
        if (file == null) {
            Log.w(TAG, "not a resolved chapter link: " + url);
            return;
        }
        File target = new File(file);
        ImageLoader2.Holder.getInstance().download(new ImageRequestBuilder()
                .setUrl(url)
                .setDirectory(target.getParent())
                .setFileName(target.getName())
                .setForceDownload(true)
                .build(), (ImageLoadListener3) null);
    }
}
