/*
 * Asks the cloud to delete one book's items, or those of a list of books, by POSTing a JSON body
 * built by hand. execute picks the single-book or multi-book body, and wrapDelItems wraps either
 * one with the user and right. It then attaches a DeleteBookListener, whose event 6 reaches
 * handleResult. handleResult reports onSuccess(null) for status 0 and onError(0) for anything
 * else.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

@NBSInstrumented
class DeleteBookRequest extends CloudRequestBase
{

    /**
     * type is written into each item as a bare number. uniqueChecks is shared by every item and
     * may be null.
     */
    protected DeleteBookRequest(int type, String bookId, ArrayList<String> uniqueChecks, String user, String right, String cmd)
    {
        super(null, user, right, cmd);
        this.uniqueChecks = uniqueChecks;
        this.type = type;
        this.bookId = bookId;
        bookIds = null;
    }

    @Override
    protected void execute()
    {
        int count = bookIds == null ? 0 : bookIds.size();
        String jsonString;
        // A non-empty bookId with no list builds one item, and an empty bookId with a non-empty
        // list builds one item per id. Any other combination gives an empty string, which is
        // logged and then ends the call with no request and no callback.
        if (!StringUtil.isEmpty(bookId) && count == 0)
            jsonString = buildSingle(bookId);
        else
        if (StringUtil.isEmpty(bookId) && count != 0)
            jsonString = buildAllItems();
        else
            jsonString = "";
        LOG.I("Cloud", (new StringBuilder()).append("Delete:").append(jsonString).toString());
        if (StringUtil.isEmpty(jsonString))
            return;
        try
        {
            byte data[] = jsonString.getBytes("UTF-8");
            // The body is UTF-8 bytes passed through ByteCodec.encode. Any exception here gives
            // onError(0).
            data = ByteCodec.encode(data);
            request.setOnHttpEventListener(new DeleteBookListener(this));
            request.sendPost(url, data);
        }
        catch (Exception e2)
        {
            return;
        }
    }

    private String wrapDelItems(String delItems)
    {
        StringBuilder sbuilder = new StringBuilder();
        // For user u and right r this gives {"usr":"u","rgt":"r","delItems":[...]}, with the items
        // placed between the brackets.
        sbuilder.append("{").append("\"").append("usr").append("\"").append(":").append("\"").append(user).append("\"").append(",").append("\"").append("rgt").append("\"").append(":").append("\"").append(right).append("\"").append(",").append("\"").append("delItems").append("\"").append(":").append('[').append(delItems).append(']').append('}');
        return sbuilder.toString();
    }

    private String buildItem(String bookId)
    {
        StringBuilder sbuilder = new StringBuilder();
        // With type 1, bookId b1 and unique checks u1 and u2, the item is
        // {"type":1,"bookid":"b1","uniquecheks":["u1","u2"]}. The key spellings are sent exactly
        // as written.
        sbuilder.append("{").append("\"").append("type").append("\"").append(":").append(type).append(",").append("\"").append("bookid").append("\"").append(":").append("\"").append(bookId).append("\"").append(",").append("\"").append("uniquecheks").append("\"").append(":").append(buildUniqueChecks()).append("}");
        return sbuilder.toString();
    }

    private String buildAllItems()
    {
        StringBuilder sbuilder = new StringBuilder();
        int count = bookIds == null ? 0 : bookIds.size();
        for (int index = 0; index < count; index++)
        {
            sbuilder.append(buildItem(bookIds.get(index)));
            // Commas go only between items, so n items get n-1 separators.
            if (index < count - 1)
                sbuilder.append(',');
        }

        String str = sbuilder.toString();
        return wrapDelItems(str);
    }

    private String buildSingle(String bookId)
    {
        return wrapDelItems(buildItem(bookId));
    }

    private String buildUniqueChecks()
    {
        StringBuilder sbuilder = new StringBuilder();
        int count = 0;
        // A null list gives the empty array [].
        if (uniqueChecks != null)
            count = uniqueChecks.size();
        sbuilder.append('[');
        for (int index = 0; index < count; index++)
        {
            sbuilder.append("\"");
            sbuilder.append(uniqueChecks.get(index));
            sbuilder.append("\"");
            if (index < count - 1)
                sbuilder.append(',');
        }

        sbuilder.append(']');
        return sbuilder.toString();
    }

    void handleResult(byte abyte0[])
    {
        try
        {
            // The response is read directly as UTF-8 JSON, with no ByteCodec.decode step, even
            // though the request body was encoded.
            String resp = new String(abyte0, "UTF-8");
            JSONObject respContent = NBSJSONObjectInstrumentation.init(resp);
            String status = respContent.optString("status", "");
            respContent.optString("msg", "");
            if (status.equals("0"))
            {
                if (listener != null)
                    listener.onSuccess(null);
                return;
            }
            if (listener != null)
                listener.onError(0);
            return;
        }
        catch (Exception e2)
        {
            if (listener != null)
                listener.onError(0);
            return;
        }
    }

    private String bookId;
    /**
     * Ids for the multi-book body. execute uses it only when it is non-empty and bookId is empty.
     */
    private ArrayList<String> bookIds;
    private ArrayList<String> uniqueChecks;
    private int type;
}
