/*
 * Fetches the cloud bookmark summaries with a GET, in place of the POST its parent class sends,
 * and delivers them as BookMarkInfo objects. execute attaches a BookMarkListListener, which calls
 * parseBookMarks on the response. The parsed list is sorted with the comparator from CloudUtil
 * before onSuccess is called.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.cloud3.vo.BookMarkInfo;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
class BookMarkListRequest extends BookSyncRequest
{

    public BookMarkListRequest(String cmd, String user, String right)
    {
        super(cmd, user, right);
    }

    @Override
    protected void execute()
    {
        request.setOnHttpEventListener(new BookMarkListListener(this));
        request.sendGet(url);
    }

    @Override
    protected void notifyError(int errCode)
    {
        if (listener != null)
            listener.onError(errCode);
    }

    /**
     * Only status "0" notifies listener of success. Other statuses and parse errors are reported
     * through onError(0).
     */
    void parseBookMarks(byte abyte0[])
    {
        try
        {
            abyte0 = ByteCodec.decode(abyte0);
            String resp = new String(abyte0, "UTF-8");
            JSONObject jso = NBSJSONObjectInstrumentation.init(resp);
            String status = jso.optString("status", "");
            if (status.equals("0"))
            {
                JSONArray jsArray = jso.optJSONArray("res");
                // A missing res array counts as empty, so onSuccess gets an empty list.
                int len = jsArray == null ? 0 : jsArray.length();
                ArrayList result = new ArrayList();
                for (int i = 0; i < len; i++)
                {
                    JSONObject bookInfo = jsArray.getJSONObject(i);
                    BookMarkInfo bookMarkInfo = new BookMarkInfo();
                    bookMarkInfo.parse(bookInfo);
                    // Entries whose totalCount is zero are left out of the result.
                    if (bookMarkInfo.totalCount != 0)
                        result.add(bookMarkInfo);
                }

                // Sorting is skipped for zero or one entry, because the order cannot change.
                if (result.size() > 1)
                    Collections.sort(result, CloudUtil.getMarkComparator());
                if (listener != null)
                    listener.onSuccess(result);
            } else
            {
                notifyError(0);
            }
            return;
        }
        catch (Exception e)
        {
            LOG.e(e);
            notifyError(0);
        }
    }
}
