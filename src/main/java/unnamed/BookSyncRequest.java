/*
 * Uploads digests of one local book's marks, notes and scale notes to the cloud and parses the
 * book data that comes back. execute builds a BookRestore from LocalBookInfo, records that info in
 * bookInfos and calls sendRequest, which encodes the JSON and POSTs it with a BookSyncListener
 * attached. The response reaches handleResponse, which passes bookInfos, the res object and layout
 * to BookBaseParser and delivers its single result. Subclasses reuse sendRequest, notifyError and
 * handleResponse with request bodies of their own.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.cloud3.vo.BookRestore;
import com.torbedor.iReader.cloud3.vo.LocalBookInfo;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
class BookSyncRequest extends CloudRequestBase
{

    /**
     * Leaves bookId at 0 and layout null. Subclasses that supply their own execute use this
     * constructor.
     */
    protected BookSyncRequest(String cmd, String user, String right)
    {
        super(null, user, right, cmd);
    }

    protected BookSyncRequest(LayoutCore layout, long bookId, String cmd, String user, String right)
    {
        super(null, user, right, cmd);
        this.bookId = bookId;
        this.layout = layout;
    }

    @Override
    protected void execute()
    {
        // A new map is made on each run. handleResponse passes it to the parser, so it has to be
        // filled here before the request goes out.
        bookInfos = new LinkedHashMap<>();
        try
        {
            BookRestore bookRestore = new BookRestore();
            bookRestore.user = user;
            bookRestore.right = right;
            LocalBookInfo bookInfo = new LocalBookInfo(bookId);
            // If the local book is not valid, no restore item is set and bookInfos stays empty,
            // but a body holding user and right is still sent.
            if (bookInfo.isValid())
            {
                BookRestore.RestoreItem restores = new BookRestore.RestoreItem();
                restores.bookId = String.valueOf(bookInfo.bookId);
                restores.marks = bookInfo.getMarks();
                restores.notes = bookInfo.getNotes();
                restores.scaleNotes = bookInfo.getScaleNotes();
                JSONArray jsArray;
                // Each list is serialized to a JSON array string, and the MD5 of that string goes
                // into the matching digest field; for example, marks gives marksMd5. The lists
                // themselves also stay on the restore item.
                jsArray = restores.toJSONArray(restores.marks);
                String strJSONArray = jsArray instanceof JSONArray?NBSJSONArrayInstrumentation.toString(jsArray):jsArray.toString();
                restores.marksMd5 = MD5.getMD5(strJSONArray);
                jsArray = restores.toJSONArray(restores.notes);
                strJSONArray = jsArray instanceof JSONArray?NBSJSONArrayInstrumentation.toString(jsArray):jsArray.toString();
                restores.notesMd5 = MD5.getMD5(strJSONArray);
                jsArray = restores.toJSONArray(restores.scaleNotes);
                strJSONArray = jsArray instanceof JSONArray?NBSJSONArrayInstrumentation.toString(jsArray):jsArray.toString();
                restores.scaleNotesMd5 = MD5.getMD5(strJSONArray);
                bookRestore.restore = restores;
                // The parser receives this book's local info under its id string.
                bookInfos.put(bookInfo.bookId, bookInfo);
            }
            // The body is serialized twice: once for the log line prefixed with Restore:, and once
            // for the POST.
            String resp = "Restore:";
            JSONObject jso = bookRestore.getJSONObject();
            resp = (new StringBuilder()).append(resp).append(jso instanceof JSONObject?NBSJSONObjectInstrumentation.toString(jso):jso.toString()).toString();
            LOG.I("Cloud", resp);
            JSONObject _bookSync = bookRestore.getJSONObject();
            String params = _bookSync instanceof JSONObject?NBSJSONObjectInstrumentation.toString(_bookSync):_bookSync.toString();
            sendRequest(params);
        }
        catch (Exception e)
        {
            notifyError(0);
            return;
        }
    }

    protected void sendRequest(String params)
    {
        // Empty parameters end the call without sending anything and without reporting an error.
        if (StringUtil.isEmpty(params))
            return;
        try
        {
            byte paramData[] = params.getBytes("UTF-8");
            // The body goes out as UTF-8 bytes passed through ByteCodec.encode, and handleResponse
            // reverses this with ByteCodec.decode.
            paramData = ByteCodec.encode(paramData);
            request.setOnHttpEventListener(new BookSyncListener(this));
            request.sendPost(url, paramData);
        }
        catch (Exception e)
        {
            notifyError(0);
            return;
        }
    }

    /**
     * Reports a failure to the listener if one is set. In this class, every build, send or parse
     * failure passes code 0.
     */
    protected void notifyError(int errCode)
    {
        if (listener != null)
            listener.onError(errCode);
    }

    protected void handleResponse(Object parameter)
    {
    	// Responses for a request that is no longer active are dropped without any callback.
    	if(!isActive())
    		return;
        byte byteData[] = (byte[])parameter;
        byteData = ByteCodec.decode(byteData);
        try
        {
            String resp = new String(byteData, "UTF-8");
            JSONObject jso = NBSJSONObjectInstrumentation.init(resp);
            String status = jso.optString("status", "");
            if (status.equals("0"))
            {
                ArrayList result = new ArrayList();
                JSONObject jsResult = jso.optJSONObject("res");
                // A fromType of ebk turns on the readingLineConvert flag that is passed to the
                // parser.
                boolean readingLineConvert = "ebk".equals(jso.optString("fromType"));
                // Success needs status 0 and a res object containing bookbase. Status 0 without
                // bookbase is reported as error 0, the same as any other status.
                if (jsResult != null && jsResult.optJSONObject("bookbase") != null)
                {
                    BookBaseParser parser = new BookBaseParser();
                    parser.parse(bookInfos, jsResult, readingLineConvert, layout);
                    // onSuccess receives a list with exactly one element, the parser's result.
                    result.add(parser.result);
                    if (listener != null)
                        listener.onSuccess(result);
                    return;
                }
                notifyError(0);
            } else
            {
                notifyError(0);
            }
            return;
        }
        catch (Exception e)
        {
            // Parse errors are logged and reported through onError(0).
            LOG.e(e);
            notifyError(0);
        }
    }

    private LayoutCore layout;
    /**
     * The local book id read by execute. It stays 0 when the three-argument constructor is used.
     */
    public long bookId;
    protected LinkedHashMap<String, LocalBookInfo> bookInfos;
}
