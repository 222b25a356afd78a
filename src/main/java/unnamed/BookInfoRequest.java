/*
 * Requests the cloud restore data for one book known only by its id string, and reuses the POST,
 * response handling and error reporting of BookSyncRequest.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.cloud3.vo.BookRestore;
import com.torbedor.iReader.tools.StringUtil;

import java.util.LinkedHashMap;

import org.json.JSONObject;

@NBSInstrumented
public class BookInfoRequest extends BookSyncRequest
{

    protected BookInfoRequest(String bookId, String cmd, String user, String right)
    {
        super(cmd, user, right);
        bookId2 = bookId;
    }

    @Override
    protected void execute()
    {
        // An empty id returns without sending anything and without notifying the listener.
        if (StringUtil.isEmpty(bookId2))
            return;
        // Stays empty, so the parser in handleResponse gets no local book info for this request.
        bookInfos = new LinkedHashMap<>();
        try
        {
            BookRestore bookRestore = new BookRestore();
            bookRestore.user = user;
            bookRestore.right = right;
            BookRestore.RestoreItem restores = new BookRestore.RestoreItem();
            restores.bookId = bookId2;
            // All three digest fields get the same fixed literal rather than digests of local
            // lists as in BookSyncRequest.execute, and no marks or notes lists are set.
            restores.marksMd5 = "670b14728ad9902aecba32e22fa4f6bd";
            restores.notesMd5 = "670b14728ad9902aecba32e22fa4f6bd";
            restores.scaleNotesMd5 = "670b14728ad9902aecba32e22fa4f6bd";
            bookRestore.restore = restores;
            JSONObject jso = bookRestore.getJSONObject();
            String params = jso instanceof JSONObject?NBSJSONObjectInstrumentation.toString(jso):jso.toString();
            sendRequest(params);
        }
        catch (Exception e)
        {
            // Any failure while building the request is reported through onError(0).
            notifyError(0);
            return;
        }
    }

    private String bookId2;
}
