/*
 * Background thread that puts each selected album not yet on the shelf onto the bookshelf, inside
 * one database transaction, and reports progress to an import listener. Each such album becomes a
 * string map that is passed, with its type, to BookShelfHelper.addToShelf. Another thread can call
 * cancel() to stop the loop.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.Album;

import java.util.HashMap;
import java.util.List;

public class AlbumSaveThread extends Thread
{

    /**
     * The listener may be null, and every state report checks for that. A null album list counts
     * as empty, so the thread still reports start and finish.
     */
    public AlbumSaveThread(CloudFragment.ImportListener listener, List<Album> books)
    {
        cancelled = false;
        this.listener = listener;
        albums = books;
        cancelled = false;
    }

    @Override
    public void run()
    {
        super.run();
        // state 0: started, 1: cancelled, 2: finished
        if (listener != null)
            listener.onImportState(0);
        try
        {
            DBAdapter.getInstance().beginTransaction();
            int count = albums == null ? 0 : albums.size();
            for (int i = 0; i < count; i++)
            {
                // Checked before each album, so an album already being added completes first.
                // Returning here still runs the finally block, which ends the transaction without
                // setTransactionSuccessful having been called, and state 2 is not reported.
                if (cancelled)
                {
                    if (listener != null)
                        listener.onImportState(1);
                    return;
                }
                Album item = albums.get(i);
                if (item.mSelect && !item.mIsInBookShelf)
                {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("albumId", String.valueOf(item.id));
                    map.put("albumName", item.name);
                    map.put("player", item.author);
                    BookShelfHelper.addToShelf(item.type, map);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        }
        finally
        {
            DBAdapter.getInstance().endTransaction();
        }
        if (listener != null)
            listener.onImportState(2);
    }

    public void cancel()
    {
        cancelled = true;
    }

    protected List<Album> albums;
    private CloudFragment.ImportListener listener;
    /**
     * volatile so that a cancel() from another thread is seen by the loop.
     */
    private volatile boolean cancelled;
}
