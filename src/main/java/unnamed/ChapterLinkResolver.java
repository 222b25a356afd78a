package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.ChapterLink;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /** The head downloads of comic episodes started through this resolver. */
    private final List<PaintHeadTask> headTasks = new ArrayList<>();

    /**
     * Keeps a comic episode's head download.
     */
    public synchronized void addHeadTask(PaintHeadTask headTask) {
        headTasks.add(headTask);
    }

    /**
     * Starts a task of the reader's work.
     */
    public void start(Task task) {
        task.execute();
    }

    /**
     * Reads a comic episode's head file ({"name": ..., "url": ...}); null when it is missing or
     * unreadable.
     */
    public ChapterLink parse(String headPath) {
        File file = new File(headPath);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            ChapterLink link = new ChapterLink();
            link.name = json.optString("name");
            link.url = json.optString("url");
            return link;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "head file " + headPath, e);
            return null;
        }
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
        FileDownloadEngine.Holder.getInstance().download(new ImageRequestBuilder()
                .setUrl(url)
                .setDirectory(target.getParent())
                .setFileName(target.getName())
                .setForceDownload(true)
                .build(), (FileDownloadListener) null);
    }
}
