/*
 * Background thread that inserts a database book record for each selected cloud book not already
 * on the shelf, and reports start, cancellation or finish to an import listener. Each insert
 * stands alone, with no transaction around the loop.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.util.List;
import java.util.UUID;

public class BookInsertThread extends Thread
{

    public BookInsertThread(CloudFragment.ImportListener listener, List<CloudBook> books)
    {
        cancelled = false;
        this.listener = listener;
        this.books = books;
        cancelled = false;
    }

    @Override
    public void run()
    {
        super.run();
        // state 0: started, 1: cancelled, 2: finished
        if (listener != null)
            listener.onImportState(0);
        int count = books == null ? 0 : books.size();
        for (int i = 0; i < count; i++)
        {
            // Checked before each book, and records inserted before cancellation stay in the
            // database. For example, with three selected books and cancel() called during the
            // second insert, the first two are kept and state 1 is reported instead of 2.
            if (cancelled)
            {
                if (listener != null)
                    listener.onImportState(1);
                return;
            }
            CloudBook item = books.get(i);
            if (item.mSelect && !item.mIsInBookShelf)
            {
                BookItem bookItem = new BookItem();
                bookItem.mBookID = item.bookId;
                bookItem.mName = item.getBookName();
                // without an existing local file a unique placeholder path is stored
                if (!TextUtils.isEmpty(item.filePath) && FILE.isExist(item.filePath))
                    bookItem.mFile = item.filePath;
                else
                    bookItem.mFile = UUID.randomUUID().toString();
                
                // The record carries only the id, the name and a file path, either the real path
                // or a random UUID.
                DBAdapter.getInstance().insertBook(bookItem);
            }
        }

        if (listener != null)
            listener.onImportState(2);
    }

    public void cancel()
    {
        cancelled = true;
    }

    protected List<CloudBook> books;
    private CloudFragment.ImportListener listener;
    /**
     * volatile so that a cancel() from another thread is seen by the loop.
     */
    private volatile boolean cancelled;
}
