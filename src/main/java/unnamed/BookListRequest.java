/*
 * Fetches the cloud book list with a GET and turns the reply into CloudBook objects for a
 * BookListCallback. execute attaches a BookListListener, which feeds the response bytes to
 * parseBookList. That method decodes them with ByteCodec, reads res.bookList and reports either
 * success or a fixed failure message.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.cloud3.vo.BookListCallback;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
class BookListRequest extends CloudRequestBase
{
    /**
     * A caller value that is passed back unchanged as the first argument of onSuccess.
     */
    private int requestType;
    BookListCallback callback;

    public BookListRequest(BookListCallback callback, int requestType, String user, String right, String cmd)
    {
        super(null, user, right, cmd);
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    protected void execute()
    {
        request.setOnHttpEventListener(new BookListListener(this));
        request.sendGet(url);
    }

    void parseBookList(byte byteData[])
    {
    	// A response that arrives after the request is no longer active is dropped with no
    	// callback.
    	if(!isActive())
    		return;
        try
        {
            if (byteData == null || byteData.length <= 0){
            	if (callback != null)
                    callback.onFail("云端书籍列表获取失败");
            	return;
            }
                
            byteData = ByteCodec.decode(byteData);
            String rsp = new String(byteData, "UTF-8");
            LOG.I("Cloud", rsp);
            JSONObject jsonContent = NBSJSONObjectInstrumentation.init(rsp);
            JSONObject jsonResp = jsonContent.optJSONObject("res");
            JSONArray jsArray = jsonResp.getJSONArray("bookList");
            int len = jsArray == null ? 0 : jsArray.length();
            LOG.I("LOG", "size:" + len);
            ArrayList<CloudBook> result = null;
            // An empty list leaves result null, so onSuccess can receive null instead of an empty
            // list.
            if (len > 0)
                result = CloudUtil.parseBookList(jsArray);
            if (callback != null)
                callback.onSuccess(requestType, result, 0, 0);
            return;
        }
        catch (Exception e)
        {
            // A missing res object or bookList array throws here and ends in the onFail call
            // below.
            LOG.e(e);
        }
        if (callback != null)
            callback.onFail("云端书籍列表获取失败");
    }
}
